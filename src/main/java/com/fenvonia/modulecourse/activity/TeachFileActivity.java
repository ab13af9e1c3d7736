/*
 * Full-screen, screen-kept-on reader that loads one teaching reference from the server and shows
 * each of its pages as a fragment in a ViewPager, with a page list in a side drawer and a
 * once-a-second session timer. Page numbers are zero-based, and maxPageNo is the furthest page
 * unlocked: taps in the list, bus events and goToPage can reach only pages up to it. Loading runs
 * onCreate, then showContent (at once or after the guide is closed), loadTeachingRef,
 * showResumeTip and initPages, and only after that do trcList, pageFragments and pagerAdapter
 * exist. Progress is sent back to the server on back press and when the finish dialog closes, and
 * moving past the last page fetches exercise results for that dialog.
 */
package com.fenvonia.modulecourse.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.adapter.TeachFileScanAdapter;
import com.fenvonia.modulecourse.bean.GetTeachingRefAllItemLearningInfoBean;
import com.fenvonia.modulecourse.bean.SelectTeachingRefForLearningBean;
import com.fenvonia.modulecourse.bean.UpdateTeachingRefLearningBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.fenvonia.modulecourse.dialog.BackHintDialog;
import com.fenvonia.modulecourse.dialog.FinishDialog;
import com.fenvonia.modulecourse.dialog.LearningTipDialog;
import com.fenvonia.modulecourse.entity.GetTeachingRefAllItemLearningInfoEntity;
import com.fenvonia.modulecourse.entity.SelectTeachingRefForLearningEntity;
import com.fenvonia.modulecourse.entity.UpdateTeachingRefLearningEntity;
import com.fenvonia.modulecourse.event.DrawerDragerEvent;
import com.fenvonia.modulecourse.event.TurnToLeftOrRightEvent;
import com.fenvonia.modulecourse.event.TurnToPageEvent;
import com.fenvonia.modulecourse.fragment.TeachFileFragment;
import com.fenvonia.modulecourse.view.DrawerLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in the fields below and is changed only on the main thread, by view
 * callbacks, Rx results delivered on the main thread, Handler messages and Otto events.
 */
public class TeachFileActivity extends BaseActivity {

    /**
     * Receives every touch event that reaches the activity, before normal view dispatch;
     * dispatchTouchEvent ignores the returned value.
     */
    public interface MyTouchListener{
        //创建触摸事件的分发
        public boolean onTouchEvent(MotionEvent event);
    }
    /**
     * All views below are injected by ButterKnife.bind in onCreate, so they are null before that
     * call and cannot be used in field initializers.
     */
    @BindView(R2.id.vp_teach_file)
    ViewPager vpTeachFile;
    @BindView(R2.id.rv_scan)
    RecyclerView rvScan;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_head_bar)
    LinearLayout llHeadBar;
    @BindView(R2.id.iv_drawer_drager)
    ImageView ivDrawerDrager;
    /**
     * Together with ivDrawerDrager, its on-screen bounds form a touch zone in onTouchEvent that
     * keeps the head bar showing instead of toggling it.
     */
    @BindView(R2.id.rl_drawer_right)
    RelativeLayout rlDrawerRight;
    /**
     * This is the module's own DrawerLayout with changeState, getState and setState, not the
     * support-library class.
     */
    @BindView(R2.id.dl_activity_teach_file)
    DrawerLayout dlActivityTeachFile;
    /**
     * Guide overlay shown in place of the content until tvClose is tapped, unless the no-remind
     * preference is already set.
     */
    @BindView(R2.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R2.id.checkbox_no_remind)
    CheckBox checkBoxNoRemind;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    private String planName;
    /**
     * Read from the launching intent; sent with every request about this reference and handed to
     * each page fragment.
     */
    private String teachingRefId;
    private int teachingNo;
    private CourseService courseService;
    /**
     * Pages as returned by the load request; stays null until a successful response carries a page
     * list, and goToPage and onBackPressed branch on that null.
     */
    private List<SelectTeachingRefForLearningBean.TeachingRefDtoBean.TrcListBean> trcList;
    /**
     * Built by initPages, one fragment per trcList entry in the same order, so a list index is
     * also a pager position.
     */
    private List<Fragment> pageFragments;
    private FragmentPagerAdapter pagerAdapter;
    private TeachFileScanAdapter scanAdapter;
    /**
     * Server id of this user's learning record, taken from the load response and sent with every
     * progress update and with the result query.
     */
    private String teachingRefLearningId;
    private String learningStatus;
    /**
     * Mirrors the checkbox; it is written to preferences only when tvClose is tapped.
     */
    private boolean noRemindChecked = false;

    /**
     * Furthest unlocked page. initPages sets it to the restored page, and after that only
     * isMaxPageNo changes it, and only upward.
     */
    private int maxPageNo;
    /**
     * Page on screen. It is restored from the server, reset to 0 on restart, and otherwise set
     * only through goToPage.
     */
    private int currentPageNo = 0;
    /**
     * Whether the head bar is visible; touch toggles it, and HeadBarHideHandler clears it when the
     * 2-second delay runs out.
     */
    private boolean headBarShown = false;
    /**
     * Seconds studied in total, not only in this session: the load response sets it, then each
     * timer tick adds one.
     */
    private long learningSeconds = 0;
    /**
     * The runnable reads timerHandler only when it runs, so declaring timerHandler after it is
     * fine. It reschedules itself every 1000 ms until removed; initPages, onPause and onDestroy
     * remove it, and onResume restarts it once the pages exist.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            learningSeconds ++;
            // timerHandler is created on the main thread with the activity, so the runnable runs
            // there and can update the TextView directly.
            tvTime.setText(TimeUtil.clockText(learningSeconds));
            timerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * A Handler built with no arguments uses the creating thread's looper, here the main one.
     */
    private Handler timerHandler = new Handler();
    private DrawerLayout.State drawerState = DrawerLayout.State.COLLAPSED;
    /**
     * Message 0 hides the head bar. Sending it with a 2000 ms delay after first removing any
     * pending one makes an auto-hide timer that restarts on each touch.
     */
    private HeadBarHideHandler headBarHideHandler = new HeadBarHideHandler();

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        // The back arrow goes through onBackPressed, so the same progress save and dialogs run as
        // for the system back key.
        onBackPressed();
    }
    @OnClick(R2.id.iv_drawer_drager)
    public void onIvDrawerDragerClicked() {
        // Toggles first, then reads the resulting state, so the arrow icon and the
        // DrawerDragerEvent (true when expanded) always match what the drawer ended up in; other
        // states change nothing.
        dlActivityTeachFile.changeState();
        switch (dlActivityTeachFile.getState()) {
            case COLLAPSED:
                drawerState = DrawerLayout.State.COLLAPSED;
                ivDrawerDrager.setImageResource(R.mipmap.arrow_open);
                BusProvider.getInstance()
                        .post(new DrawerDragerEvent(false));
                break;
            case EXPANDED:
                drawerState = DrawerLayout.State.EXPANDED;
                ivDrawerDrager.setImageResource(R.mipmap.arrow_close);
                BusProvider.getInstance()
                        .post(new DrawerDragerEvent(true));
                break;
            default:
                break;
        }
    }

    @OnClick(R2.id.tv_close)
    public void onTvCloseClicked() {
        // An unchecked box leaves any earlier stored value alone, and onCreate reads the same
        // "teachFileNoRemind" key.
        if (noRemindChecked){
            PreferencesUtils.putPermanentBoolean(
                    LCApplication.getInstance(), "teachFileNoRemind", true);
        }
        showContent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_file);
        ButterKnife.bind(this);
        // Full screen hides the status bar, and keep-screen-on stops the display sleeping while
        // the timer runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        teachingRefId = getIntent().getStringExtra("teachingRefId");
        teachingNo = getIntent().getIntExtra("teachingNo", 1);
        planName = getIntent().getStringExtra("planName");
        scanAdapter = new TeachFileScanAdapter(this);
        rvScan.setAdapter(scanAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvScan.setLayoutManager(linearLayoutManager);
        tvPlanName.setText(planName);
        // Item taps in the page list go through the unlock check in goToPage, except for the one
        // just past the furthest page.
        rvScan.addOnItemTouchListener(new OnRecyclerItemClickListener(rvScan) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                TeachFileScanAdapter.TeachFileScanViewHolder viewHolder =
                        (TeachFileScanAdapter.TeachFileScanViewHolder) vh;
                // Example: with maxPageNo 3, tapping position 4 shows page 3 and posts a RIGHT
                // turn event for page 3 on the bus. Tapping position 5 or higher falls to
                // goToPage, which shows a toast.
                if(viewHolder.postion==maxPageNo+1) {
                    // 点击最大页的下一页时，先跳到最大页，再通知向右翻页
                    goToPage(maxPageNo);
                    BusProvider.getInstance().post( new TurnToLeftOrRightEvent(TurnToLeftOrRightEvent.RIGHT,maxPageNo)  );
                }else{
                    goToPage(viewHolder.postion);

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // The service is created before the no-remind check because showContent may call
        // loadTeachingRef right away, and that needs courseService.
        courseService
                = HttpMethod.getInstance(this).create(CourseService.class);
        // If the guide was turned off before, content loads at once. If not, the drawer layout
        // stays hidden behind the guide until tvClose calls showContent.
        if(PreferencesUtils
                .getPermanentBoolean(LCApplication.getInstance(), "teachFileNoRemind")){
            //本地已设置成“不再提醒”，则直接加载内容
            showContent();
        }else {
            dlActivityTeachFile.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);
        }
        checkBoxNoRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                noRemindChecked = isChecked;
            }
        });
        // Registers with the Otto bus so turnToPage receives TurnToPageEvent; onDestroy
        // unregisters it.
        BusProvider.getInstance().register(this);

    }

    /**
     * 展示内容，隐藏引导页
     */
    private void showContent(){
        // Each call issues a new load request; the views become visible before any data arrives.
        dlActivityTeachFile.setVisibility(View.VISIBLE);
        rlGuide.setVisibility(View.GONE);
        loadTeachingRef();
    }
    //声明一个动作监听器的集合列表
    private ArrayList<MyTouchListener>touchListeners=new ArrayList<>();
    //注册方法：添加数据到某一集合
    public void registerMyTouchListener(MyTouchListener listener){
        // ArrayList allows duplicates, so a listener registered twice gets each event twice.
        touchListeners.add(listener);

    }
    //反注册方法：移除数据到某一集合
    public void unRegisterMyTouchListener(MyTouchListener listener){
        // Removes only the first matching entry.
        touchListeners.remove(listener);
    }
    //事件分发(将触摸事件分发给已注册的监听器)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners must not register or unregister during their own callback, since the list is
        // being iterated at that moment. super still runs afterwards, so views get every event as
        // usual.
        for (MyTouchListener listener:touchListeners){
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 每次触屏的时候，会调用，呼出或隐藏headBar
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Activity.onTouchEvent gets only events that no child view consumed. The three regions'
        // screen positions are compared with the raw event coordinates, with bounds excluded.
        int[] headBarPoint = new int[2];
        llHeadBar.getLocationOnScreen(headBarPoint);
        int[] dragerPoint = new int[2];
        ivDrawerDrager.getLocationOnScreen(dragerPoint);
        int[] drawerRightPoint = new int[2];
        rlDrawerRight.getLocationOnScreen(drawerRightPoint);

        // A touch inside the head bar keeps it visible by restarting the 2-second hide delay and
        // returns false without toggling anything.
        if ((headBarPoint[0] < ev.getRawX() && ev.getRawX() < headBarPoint[0] + llHeadBar.getWidth()
                && headBarPoint[1] < ev.getRawY() && ev.getRawY() < headBarPoint[1] + llHeadBar.getHeight())){
            headBarHideHandler.removeMessages(0);
            headBarHideHandler.sendEmptyMessageDelayed(0, 2000);
            return false;
        }else if ((dragerPoint[0] < ev.getRawX() && ev.getRawX() < dragerPoint[0] + ivDrawerDrager.getWidth()
                && dragerPoint[1] < ev.getRawY() && ev.getRawY() < dragerPoint[1] + ivDrawerDrager.getHeight())
                || (drawerRightPoint[0] < ev.getRawX() && ev.getRawX() < drawerRightPoint[0] + rlDrawerRight.getWidth()
                && drawerRightPoint[1] < ev.getRawY() && ev.getRawY() < drawerRightPoint[1] + rlDrawerRight.getHeight())){
            //点击在dragerPoint或者drawerRightPoint内
            headBarHideHandler.removeMessages(0);
            // Same handling for the drawer handle and drawer panel, so working the drawer does not
            // hide the head bar.
            headBarHideHandler.sendEmptyMessageDelayed(0, 2000);
            return false;
        }else if (ev.getAction() == MotionEvent.ACTION_DOWN){
            //点击在其他区域
            dlActivityTeachFile.setState(DrawerLayout.State.COLLAPSED);
            // Only ACTION_DOWN outside the zones acts: it collapses the drawer, tells subscribers,
            // and toggles the head bar. Moves and ups outside them go straight to super.
            drawerState = DrawerLayout.State.COLLAPSED;
            ivDrawerDrager.setImageResource(R.mipmap.arrow_open);
            BusProvider.getInstance()
                    .post(new DrawerDragerEvent(false));
            // Hiding cancels the pending hide message so it cannot fire later. Showing schedules
            // one so the bar goes away after 2000 ms without another touch.
            if (headBarShown){

                headBarShown = false;
                llHeadBar.setVisibility(View.GONE);

                headBarHideHandler.removeMessages(0);
            }else {

                headBarShown = true;
                llHeadBar.setVisibility(View.VISIBLE);
                headBarHideHandler.sendEmptyMessageDelayed(0, 2000);
            }

        }
        return super.onTouchEvent(ev);
    }

    /**
     * Inner non-static Handler on the main looper; every message it receives hides the head bar,
     * whatever its what value.
     */
    private class HeadBarHideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            headBarShown = false;
            llHeadBar.setVisibility(View.GONE);
        }
    }

    /**
     * 加载teachingRef内容
     * 请求接口
     */
    private void loadTeachingRef() {
        // The request carries only the reference id; the response holds both the page list and the
        // saved learning record.
        SelectTeachingRefForLearningEntity entity = new SelectTeachingRefForLearningEntity();
        entity.setTeachingRefId(teachingRefId);
        // The call runs on the io scheduler and its result comes back on the main thread, so
        // handleResult can touch views and fields. The subscription goes into the inherited
        // compositeSubscription.
        Subscription subscription = courseService.selectTeachingRefForLearning(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showLongToast("加载失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Casts the raw result, so the service must return this bean type for this
                        // call.
                        handleResult((SelectTeachingRefForLearningBean) o);
                    }

                    public void handleResult(SelectTeachingRefForLearningBean bean){
                        // "00" is the only result code treated as success; anything else shows the
                        // server message. A failed request shows a toast.
                        if ("00".equals(bean.getResultCd())){

                            if (bean.getTeachingRefLearning() != null){
                                SelectTeachingRefForLearningBean.TeachingRefLearningBean teachingRefLearning
                                        = bean.getTeachingRefLearning();
                                // Integer.parseInt throws on non-numeric text; a null page leaves
                                // currentPageNo at 0, which skips the resume dialog.
                                if (teachingRefLearning.getCurrentPageNo() != null){
                                    currentPageNo = Integer.parseInt(teachingRefLearning.getCurrentPageNo());
                                    scanAdapter.setCurrentPageNo(currentPageNo);
                                    rvScan.smoothScrollToPosition(currentPageNo);
                                }
                                // The saved seconds become the new starting point, so the timer
                                // goes on from the stored total.
                                learningSeconds = Integer.parseInt(teachingRefLearning.getLearningSeconds());
                                tvTime.setText(TimeUtil.clockText(learningSeconds));
                                learningStatus = teachingRefLearning.getLearningStatus();
                            }
                            // Without a page list nothing is built and trcList stays null, so back
                            // press simply closes the screen.
                            if (bean.getTeachingRefDto() != null && bean.getTeachingRefDto().getTrcList() != null){
                                trcList = bean.getTeachingRefDto().getTrcList();
                                scanAdapter.setList(trcList);
                                teachingRefLearningId = bean.getTeachingRefLearning()
                                        .getTeachingRefLearningId();
                                // Called only after trcList and teachingRefLearningId are set,
                                // because initPages reads both.
                                showResumeTip();
                            }
                        }else {
                            ToastUtil.showLongToast(bean.getResultMsg());
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 展示重新开始提示
     */
    private void showResumeTip() {
        // A saved page other than 0 asks whether to restart; for example, saved page 4 is shown as
        // page 5 in the title.
        if (currentPageNo != 0){
            final LearningTipDialog tipDialog = new LearningTipDialog(this);
            tipDialog.setDialogTitle("该课上次您学到第" + (currentPageNo + 1) + "页，还没学习完哦～～");
            tipDialog.setRestartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restart zeroes the timer locally and sends page "0", status "0" and action
                    // flag "0". currentPageNo is cleared and the dialog closed only when the
                    // server replies, so on an error the dialog stays open and a toast appears.
                    learningSeconds = 0;
                    tvTime.setText(TimeUtil.clockText(learningSeconds));
                    UpdateTeachingRefLearningEntity entity = new UpdateTeachingRefLearningEntity();
                    entity.setActionFlg("0");
                    entity.setCurrentPageNo("0");
                    entity.setLearningSeconds(learningSeconds);
                    entity.setLearningStatus("0");
                    entity.setTeachingRefId(teachingRefId);
                    entity.setTeachingRefLearningId(teachingRefLearningId);
                    Subscription subscription = courseService.updateTeachingRefLearning(entity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShortToast("重置失败，请重试");
                                }

                                @Override
                                public void onNext(Object o) {
                                    handleResult((UpdateTeachingRefLearningBean) o);
                                }

                                public void handleResult(UpdateTeachingRefLearningBean bean){
                                    // Set before dismiss because the dismiss listener builds the
                                    // pages from currentPageNo, here page 0.
                                    currentPageNo = 0;
                                    tipDialog.dismiss();
                                }
                            });
                    compositeSubscription.add(subscription);
                }
            });
            tipDialog.setContinueListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue keeps the page restored from the server.
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
            // Every way the dialog closes ends here, so pages are built exactly once per shown
            // dialog, at whatever currentPageNo is then.
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    initPages();
                    // Runs after initPages has set maxPageNo to currentPageNo, so the unlock check
                    // in goToPage passes.
                    goToPage(currentPageNo);
                }
            });
        }else {
            initPages();
            goToPage(0);
        }
    }

    /**
     * 初始化页面
     */
    private void initPages() {

        // Each call builds a new set of fragments; every one gets its page bean plus both ids as
        // arguments.
        pageFragments = new ArrayList<>();
        for (SelectTeachingRefForLearningBean.TeachingRefDtoBean.TrcListBean trcListBean : trcList) {
            TeachFileFragment teachFileFragment = new TeachFileFragment();
            Bundle args = new Bundle();
            args.putParcelable("trcListBean", trcListBean);
            args.putString("teachingRefLearningId", teachingRefLearningId);
            args.putString("teachingRefId", teachingRefId);
            teachFileFragment.setArguments(args);
            pageFragments.add(teachFileFragment);
        }
        // The adapter hands back the instances from pageFragments, and its count follows that
        // list.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }
        };
        vpTeachFile.setAdapter(pagerAdapter);
        //缓存页缓存前后两页
        vpTeachFile.setOffscreenPageLimit(2);
        //设置最大页
        maxPageNo = currentPageNo;
        // The restored page becomes the unlock limit, so earlier pages can be revisited but none
        // past it until isMaxPageNo raises it.
        scanAdapter.setMaxPageNo(maxPageNo);
        vpTeachFile.setCurrentItem(currentPageNo);
        //开始计时
        timerHandler.removeCallbacks(timerRunnable);
        // Removing first keeps a second initPages call from running two ticks per second. post
        // ticks right away, so a loaded 60 seconds shows 61 at once.
        timerHandler.post(timerRunnable);
    }

    /**
     * 获取全部习题信息
     * @param fetchEntity
     */
    private void fetchAllItemLearningInfo(GetTeachingRefAllItemLearningInfoEntity fetchEntity) {
        // Asks for the per-exercise results of this learning record to fill the finish dialog.
        Subscription subscription = courseService.getTeachingRefAllItemLearningInfo(fetchEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("获取学习结果失败");
                        // On failure the back hint dialog is shown instead, so the user can still
                        // leave.
                        showBackHintDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((GetTeachingRefAllItemLearningInfoBean) o);
                    }

                    public void handleResult (GetTeachingRefAllItemLearningInfoBean bean){
                        if ("00".equals(bean.getResultCd())){

                            String stringUserImg =
                                    PreferencesUtils.getString(LCApplication.getInstance(),"USERIMG");
                            final FinishDialog finishDialog = new FinishDialog(TeachFileActivity.this);
                            if (bean.getAllItemList() != null && !bean.getAllItemList().isEmpty()){
                                // Only items whose right flag is exactly "1" count as correct;
                                // null or other values count as wrong.
                                int right = 0;
                                for (GetTeachingRefAllItemLearningInfoBean.AllItemListBean allItemListBean : bean.getAllItemList()) {
                                    if (allItemListBean.getRight() != null && "1".equals(allItemListBean.getRight())){
                                        right++;
                                    }
                                }
                                // Integer division rounds down: 7 right out of 9 gives 700 / 9 =
                                // 77.
                                int percent = right * 100 / bean.getAllItemList().size();

                                int color = 0xFFF7CC56;
                                // Thresholds are checked top-down, so 77 fails 88, meets 66 and
                                // gets level 2 with its color. Each branch overwrites the initial
                                // color.
                                if (percent >= 88){
                                    color = 0xFFF7CC56;
                                    finishDialog.setCongratulation(1, stringUserImg);
                                }else if (percent >= 66){
                                    color = 0xFF90E174;
                                    finishDialog.setCongratulation(2, stringUserImg);
                                }else if (percent >= 55){
                                    color = 0xFFA8EE90;
                                    finishDialog.setCongratulation(3, stringUserImg);
                                }else {
                                    color = 0xFFF2AD92;
                                    finishDialog.setCongratulation(4, stringUserImg);
                                }
                                // Percent is mapped onto a circle: 77 gives 77 * 360 / 100 = 277
                                // degrees.
                                finishDialog.setAngleAndColor(percent*360/100, color, percent);
                                // Converts the timer into the minute within the hour and the
                                // second within the minute for the finish dialog, so 125 seconds
                                // gives minute 2 and second 5, and 3700 seconds minute 1 and second 40.
                                int minute = (int) learningSeconds % 3600 / 60;
                                int second = (int) learningSeconds % 60;
                                finishDialog.setTime(color, minute, second, TimeUtil.timeText((int) learningSeconds));

                            }else {
                                // With no exercises the top level and the first color are used,
                                // and no angle is set.
                                finishDialog.setCongratulation(1, stringUserImg);
                                int minute = (int) learningSeconds % 3600 / 60;
                                int second = (int) learningSeconds % 60;
                                finishDialog.setTime(0xFFF7CC56, minute, second, TimeUtil.timeText((int) learningSeconds));
                            }
                            // The finish button only dismisses, so the save and finish in the
                            // dismiss listener run however the dialog closes.
                            finishDialog.setOnFinishListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishDialog.dismiss();
                                }
                            });
                            finishDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    //学习完成后，LearningStatus更改为1
                                    UpdateTeachingRefLearningEntity updateTeachingRefLearningEntity
                                            = new UpdateTeachingRefLearningEntity();
                                    // Sends currentPageNo with status "1" to mark the reference
                                    // complete, where onBackPressed sends maxPageNo with status
                                    // "0".
                                    updateTeachingRefLearningEntity.setCurrentPageNo(
                                            String.valueOf(currentPageNo));
                                    updateTeachingRefLearningEntity.setLearningSeconds(learningSeconds);
                                    updateTeachingRefLearningEntity.setLearningStatus("1");
                                    updateTeachingRefLearningEntity.setTeachingRefId(teachingRefId);
                                    updateTeachingRefLearningEntity.setTeachingRefLearningId(teachingRefLearningId);
                                    updateLearning(updateTeachingRefLearningEntity);
                                    // finish is called right after the update is started, without
                                    // waiting for its reply.
                                    finish();
                                }
                            });
                            finishDialog.show();
                        }else {
                            ToastUtil.showShortToast("获取学习结果失败");
                            showBackHintDialog();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 更新当前的学习进度
     * @param updateTeachingRefLearningEntity
     */
    private void updateLearning(UpdateTeachingRefLearningEntity
                                                  updateTeachingRefLearningEntity) {
        // Fire-and-forget: the reply and any error are received and ignored.
        Subscription subscription = courseService.updateTeachingRefLearning(updateTeachingRefLearningEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((UpdateTeachingRefLearningBean) o);
                    }

                    public void handleResult(UpdateTeachingRefLearningBean bean){

                    }
                });
        compositeSubscription.add(subscription);
    }

    private void goToPage(int pageNo){
        // Requires loaded pages and 0 <= pageNo <= maxPageNo; anything else only shows a toast.
        // The upper list bound comes from isMaxPageNo never raising maxPageNo past the last index.
        if (pageNo <= maxPageNo && trcList != null && pageNo >= 0) {
            currentPageNo = pageNo;
            scanAdapter.setCurrentPageNo(currentPageNo);
            rvScan.smoothScrollToPosition(currentPageNo);
            // The pager jumps without animation, and the list highlight and scroll are updated in
            // the same step so both views agree.
            vpTeachFile.setCurrentItem(currentPageNo, false);
        }else {
            ToastUtil.showShortToast("您还没有学到这个页面");
        }
    }

    public long getLearningSeconds() {
        return learningSeconds;
    }

    /**
     * 判断当前页是否超过最大页，如果是则赋值给maxPageNo, 并设置maxPageNo到scanAdapter中
     * @param pageNo
     * @return
     */
    public boolean isMaxPageNo(int pageNo) {
        // Requires trcList to be loaded. Example with 10 pages and maxPageNo 3: page 4 raises the
        // limit to 4 and returns true, page 2 returns false, and page 10 returns false with no
        // change.
        if (pageNo >= trcList.size()){
            return false;
        }
        if (pageNo > maxPageNo){
            //如果当前页超过最大页，则赋值给maxPageNo，并在scanAdapter中设置maxPageNo
            maxPageNo = pageNo;
            scanAdapter.setMaxPageNo(maxPageNo);
            return true;
        }else {
            return false;
        }
    }

    /**
     * 设置当前页；翻过最后一页且最后一页可翻页时，获取全部习题信息
     * @param pageNo
     */
    public void setCurrentPageNo(int pageNo) {
        // In-range pages still go through the unlock check in goToPage. pageNo equal to the page
        // count means a turn past the last page.
        if (pageNo < trcList.size() && pageNo >= 0){
            goToPage(pageNo);
        }
        if (pageNo == trcList.size()) {
            TeachFileFragment currentFragment =
                    (TeachFileFragment) pagerAdapter.getItem(pageNo - 1);
            if (currentFragment.getCanTurnToNext()){
                //学完了，获取全部作业信息，并展示finishDialog
                GetTeachingRefAllItemLearningInfoEntity fetchEntity
                        = new GetTeachingRefAllItemLearningInfoEntity();
                fetchEntity.setTeachingRefLearningId(teachingRefLearningId);
                fetchAllItemLearningInfo(fetchEntity);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no pages loaded there is nothing to save, so back behaves normally.
        if (trcList != null){
            //更新学习进度
            UpdateTeachingRefLearningEntity updateTeachingRefLearningEntity
                    = new UpdateTeachingRefLearningEntity();
            // Saves maxPageNo as the current page so the next load resumes at the furthest page
            // reached, with status "0" as not finished.
            updateTeachingRefLearningEntity.setCurrentPageNo(String.valueOf(maxPageNo));
            updateTeachingRefLearningEntity.setLearningSeconds(learningSeconds);
            updateTeachingRefLearningEntity.setLearningStatus("0");
            updateTeachingRefLearningEntity.setTeachingRefId(teachingRefId);
            updateTeachingRefLearningEntity.setTeachingRefLearningId(teachingRefLearningId);
            updateLearning(updateTeachingRefLearningEntity);

            // Progress is saved first, then the finish flow runs only if the last page is unlocked
            // and its fragment allows turning onward; in every other case the back hint dialog
            // appears.
            if (maxPageNo == trcList.size()-1){
                TeachFileFragment currentFragment =
                        (TeachFileFragment) pagerAdapter.getItem(maxPageNo);
                if (currentFragment.getCanTurnToNext()){
                    //学完了，获取全部作业信息，并展示finishDialog
                    GetTeachingRefAllItemLearningInfoEntity fetchEntity
                            = new GetTeachingRefAllItemLearningInfoEntity();
                    fetchEntity.setTeachingRefLearningId(teachingRefLearningId);
                    fetchAllItemLearningInfo(fetchEntity);
                }else {
                    showBackHintDialog();
                }
            }else {
                showBackHintDialog();
            }
        }else {
            super.onBackPressed();
        }

    }

    private void showBackHintDialog(){
        final BackHintDialog backHintDialog = new BackHintDialog(this);
        // maxPageNo + 1 turns the zero-based index into the page number shown to the user.
        backHintDialog.setDialogTitle("您本次学习用时" + TimeUtil.timeText(learningSeconds)
                + "，学到了第" + (maxPageNo+1) + "页，还没学完呢，是要先走吗？");
        backHintDialog.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving closes the dialog and the screen. Cancel only closes the dialog, and
                // because a dialog does not pause the activity, the timer keeps counting the whole
                // time.
                backHintDialog.dismiss();
                finish();
            }
        });
        backHintDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHintDialog.dismiss();
            }
        });
        backHintDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer only once pages exist; the first start happens in initPages. After a
        // resume the first tick waits a full second.
        if (pageFragments != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler.postDelayed(timerRunnable, 1000);
        }
    }

    @Override
    protected void onPause() {
        // Stopping here keeps time spent in the background off the count.
        timerHandler.removeCallbacks(timerRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback keeps a pending tick from touching views after destroy.
        // Unregistering balances the register in onCreate.
        timerHandler.removeCallbacks(timerRunnable);
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收事件，跳转页面
     * @param turnToPageEvent
     */
    @Subscribe
    public void turnToPage(TurnToPageEvent turnToPageEvent){
        // Pages up to maxPageNo go to goToPage, which also checks that pages are loaded; later
        // pages only get a toast.
        int turnToPageNo = turnToPageEvent.turnToPageNo;
        if (turnToPageNo <= maxPageNo){
            goToPage(turnToPageNo);
        }else {
            ToastUtil.showShortToast("您还没有学过这个页面");
        }
    }

}
