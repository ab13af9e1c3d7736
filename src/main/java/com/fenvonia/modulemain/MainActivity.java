/*
 * Runs the app's main screen: a four-page ViewPager driven by a bottom tab bar, a toolbar whose
 * menu changes per page, and a right-side drawer that holds one of two filter fragments. onCreate
 * binds views, locks the drawer, builds the pages through initPages (choosing the start page from
 * the "from" extra) and then registers with the Otto bus. The @Subscribe methods react to events
 * posted elsewhere: they open or close the drawer, toggle tab badges and switch pages. A scan
 * started from the toolbar returns through onActivityResult, which opens a URL, shows the text, or
 * runs queryClassByCode and then applyJoinClass to join a class.
 */
package com.fenvonia.modulemain;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.HaveUnreadSysNoticeEvent;
import com.fenvonia.extra.event.HomeworkMessageEvent;
import com.fenvonia.extra.event.MainDrawerCloseEvent;
import com.fenvonia.extra.event.MainDrawerCourseFilterEvent;
import com.fenvonia.extra.event.MainDrawerHomeworkFilterEvent;
import com.fenvonia.extra.event.NewTeachingEvent;
import com.fenvonia.extra.event.RefreshClassEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.libraryapp.updateapk.CheckApkUpdate;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.modulemain.activity.ScanActivity;
import com.fenvonia.modulemain.bean.ApplyJoinClassBean;
import com.fenvonia.modulemain.bean.GetClassByCodeBean;
import com.fenvonia.modulemain.constant.MainService;
import com.fenvonia.modulemain.dialog.ApplyJoinClassDialog;
import com.fenvonia.modulemain.entity.ApplyJoinClassEntity;
import com.fenvonia.modulemain.fragment.CourseFilterFragment;
import com.fenvonia.modulemain.fragment.HomeworkAndInteractionFragment;
import com.fenvonia.modulemain.fragment.HomeworkFilterFragment;
import com.fenvonia.modulemain.util.ToolbarTargetUtil;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {
    /**
     * Rebuilt by each initPages call and read by the adapter on every getItem, so its order fixes
     * the page indexes 0 to 3 that the tab clicks and onPageSelected rely on.
     */
    private List<Fragment> fragments;//viewpager对应的fragment集合
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true leaves for the home screen.
     */
    private Boolean backPressedOnce = false;
    /**
     * Both filter fragments are created lazily on their first drawer event and then reused, so the
     * right container holds at most one instance of each.
     */
    private CourseFilterFragment courseFilterFragment;
    private HomeworkFilterFragment homeworkFilterFragment;

    @BindView(R2.id.tb_activity_main)
    Toolbar tbActivityMain;
    @BindView(R2.id.vp_main)
    ViewPager vpMain;
    @BindView(R2.id.cdl_main)
    CoordinatorLayout cdlMain;
    @BindView(R2.id.tv_course)
    TextView tvCourse;
    @BindView(R2.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R2.id.rl_course)
    RelativeLayout rlCourse;
    @BindView(R2.id.tv_homework)
    TextView tvHomework;
    @BindView(R2.id.tv_homework_num)
    TextView tvHomeworkNum;
    @BindView(R2.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R2.id.tv_class)
    TextView tvClass;
    @BindView(R2.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R2.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R2.id.tv_mine)
    TextView tvMine;
    @BindView(R2.id.tv_mine_num)
    TextView tvMineNum;
    @BindView(R2.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R2.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R2.id.dl_activity_main)
    DrawerLayout dlActivityMain;
    @BindView(R2.id.fl_activity_main_right)
    FrameLayout flActivityMainRight;

    /**
     * Built in onCreate from HttpMethod; both network calls below go through it, so it has to
     * exist before any scan result arrives.
     */
    private MainService mainService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer in the
        // filter event handlers.
        dlActivityMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        setSupportActionBar(tbActivityMain);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        checkPermissions();
        // There are four pages, so a limit of 5 keeps every page alive and switching tabs never
        // recreates a fragment.
        vpMain.setOffscreenPageLimit(5);

        mainService = HttpMethod.getInstance(LCApplication.getInstance()).create(MainService.class);


        //推送跳转过来后显示界面处理
        if (getIntent().getStringExtra("from") != null && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            initPages(getIntent().getStringExtra("from"));
        }else {
            initPages("");
        }

        // Menu items exist only while page 2 is selected, because onPageSelected inflates
        // menu_class there and clears the menu on every other page.
        tbActivityMain.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.search_class) {
                    ARouter.getInstance().build("/class/SearchClassActivity").navigation();
                } else if (item.getItemId() == R.id.scan_class) {
                    // The scan's result comes back through onActivityResult, where
                    // IntentIntegrator.parseActivityResult picks it out.
                    new IntentIntegrator(MainActivity.this).setCaptureActivity(ScanActivity.class).initiateScan();
                }
                return false;
            }
        });

        //检查安装包
        new CheckApkUpdate(this,true).updateApk();

        //注册Otto
        BusProvider.getInstance().register(this);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the pages with no flag, so a restored activity opens on page 0 rather than on a
        // push or payment target.
        vpMain.setOffscreenPageLimit(5);
        initPages("");
    }

    //扫码操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from a scan, and those fall
        // through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled, not that it read an empty code.
            if (result.getContents() == null) {
                SnackBarUtil.show(cdlMain, "您取消了操作", R.color.colorAccent);
            } else {
                // Tests the single character after the last "=", and Math.min keeps the end index
                // inside the string. For example, "x?id=C123" gives "C" and passes "C123" on. With
                // no "=" the index is -1, so the first character is tested. A string ending in "="
                // yields "" and goes to default.
                switch (result.getContents().substring(result.getContents().lastIndexOf("=") + 1, Math.min(result.getContents().lastIndexOf("=") + 2, result.getContents().length()))) {
                    case "C"://班级码
                        queryClassByCode(result.getContents().substring(result.getContents().lastIndexOf("=") + 1));
                        break;
                    default:
                        // Text containing "http" is offered to a viewer app through ACTION_VIEW;
                        // if no app can handle it, the raw text is shown instead.
                        if (result.getContents().contains("http")) {
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(result.getContents())));
                            } catch (ActivityNotFoundException e) {
                                SnackBarUtil.show(cdlMain, result.getContents(), R.color.colorAccent);
                            }
                        } else {
                            SnackBarUtil.show(cdlMain, result.getContents(), R.color.colorAccent);
                        }
                        break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 根据班级码扫码加入班级
     *
     * @param classCode
     */
    private void queryClassByCode(String classCode) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the dialog and snackbars may touch views.
        Subscription subscription = mainService.getClassByCode(classCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetClassByCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, vpMain);
                    }

                    @Override
                    public void onNext(GetClassByCodeBean getClassByCodeBean) {
                        handleClassResult(getClassByCodeBean);
                    }

                    public void handleClassResult(GetClassByCodeBean resultBean) {
                        // On success the dialog is shown even when getClassInfo is null, only
                        // without class details; its OK button then just closes it.
                        if ("00".equals(resultBean.getResultCd())) {//成功
                            ApplyJoinClassDialog dialog = new ApplyJoinClassDialog(MainActivity.this);
                            if (null != resultBean.getClassInfo()) {
                                dialog.setSchoolName(resultBean.getClassInfo().getSchoolName());
                                dialog.setClassCode(resultBean.getClassInfo().getClassCode());
                                dialog.setClassName(resultBean.getClassInfo().getClassName());
                                dialog.setClassIcon(resultBean.getClassInfo().getImageId());
                            }
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOKListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null == resultBean.getClassInfo()) {
                                        dialog.dismiss();
                                        return;
                                    }
                                    ApplyJoinClassEntity entity = new ApplyJoinClassEntity();
                                    entity.setClassCode(resultBean.getClassInfo().getClassCode());
                                    // The class code returned by the lookup, not the raw scanned
                                    // text, is what gets sent to the join request.
                                    applyJoinClass(entity);//调用加入班级接口
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if ("91".equals(resultBean.getResultCd())) {//失效
                            ReLoginUtil.reLogin();
                        } else {//失败
                            SnackBarUtil.show(cdlMain, resultBean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });

        // Kept in the compositeSubscription inherited from BaseActivity rather than in a field
        // here.
        compositeSubscription.add(subscription);
    }

    /**
     * 加入班级
     *
     * @param enity
     */
    private void applyJoinClass(ApplyJoinClassEntity enity) {
        Subscription subscription = mainService.applyJoinClass(enity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApplyJoinClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, vpMain);
                    }

                    @Override
                    public void onNext(ApplyJoinClassBean applyJoinClassBean) {
                        handleApplyResult(applyJoinClassBean);
                    }

                    public void handleApplyResult(ApplyJoinClassBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {//成功
                            // isOpen "1" means the member joined at once, so RefreshClassEvent is
                            // posted for any bus subscriber; any other value means the request
                            // waits for approval.
                            if ("1".equals(resultBean.getIsOpen())) {
                                SnackBarUtil.show(cdlMain, "成功加入该班级。", R.color.colorAccent);
                                BusProvider.getInstance().post(new RefreshClassEvent());
                            } else {
                                SnackBarUtil.show(cdlMain, "您的申请提交成功，请等待班主任审批。", R.color.colorAccent);
                            }
                        } else if ("91".equals(resultBean.getResultCd())) {//失效
                            ReLoginUtil.reLogin();
                        } else {//失败
                            SnackBarUtil.show(cdlMain, resultBean.getResultMsg(), R.color.colorWarning);
                        }
                    }
                });

        compositeSubscription.add(subscription);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the update check each time the activity returns from the stopped state.
        new CheckApkUpdate(this,true).updateApk();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Camera is needed for scanning. The dialog is shown only when at least one of the two
        // permissions is missing, and the request uses code 100.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "请允许调用相机，和写入SD卡权限", 100, permissions);
        }
    }

    @OnClick(R2.id.rl_course)
    public void onRlCourseClicked() {
        // Each tab click animates only when moving to a neighbouring page and jumps without
        // animation otherwise; for example, going from page 3 to course jumps straight to 0.
        if (vpMain.getCurrentItem() == 1) {
            vpMain.setCurrentItem(0);
        } else {
            vpMain.setCurrentItem(0, false);
        }
    }

    @OnClick(R2.id.rl_homework)
    public void onRlHomeworkClicked() {
        int curr = vpMain.getCurrentItem();
        // Pages 0 and 2 sit next to page 1, so only those scroll smoothly.
        if (curr == 0 || curr == 2) {
            vpMain.setCurrentItem(1);
        } else {
            vpMain.setCurrentItem(1, false);
        }
    }

    @OnClick(R2.id.rl_class)
    public void onRlClassClicked() {
        int curr = vpMain.getCurrentItem();
        // Pages 1 and 3 sit next to page 2, so only those scroll smoothly.
        if (curr == 1 || curr == 3) {
            vpMain.setCurrentItem(2);
        } else {
            vpMain.setCurrentItem(2, false);
        }
    }

    @OnClick(R2.id.rl_mine)
    public void onRlMineClicked() {
        if (vpMain.getCurrentItem() == 2) {
            vpMain.setCurrentItem(3);
        } else {
            vpMain.setCurrentItem(3, false);
        }
    }


    /**
     * Creates four new fragments, three through ARouter routes and the homework one directly,
     * installs a new adapter and page listener, then picks the start page from fromFlag.
     */
    private void initPages(String fromFlag) {
        //初始化所有Fragment
        fragments = new ArrayList<>();
        Fragment courseFragment = (Fragment) ARouter.getInstance().build("/course/CourseFragment").navigation();
        fragments.add(courseFragment);
        HomeworkAndInteractionFragment homeworkFragment = new HomeworkAndInteractionFragment();
        fragments.add(homeworkFragment);
        Fragment classFragment = (Fragment) ARouter.getInstance().build("/class/ClassFragment").navigation();
        fragments.add(classFragment);
        Fragment mineFragment = (Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation();
        fragments.add(mineFragment);
        vpMain.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {     //ViewPager设置适配器，然后绑定fragmentManager
            @Override
            public Fragment getItem(int position) {
                // Returns the instances already in the list rather than building new ones, so each
                // page keeps the object created above.
                return fragments.get(position);            //getItem返回ViewPager各个位置的fragment
            }

            @Override
            public int getCount() {
                return fragments.size();                //ViewPager页数
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every branch sets the same title, clears the toolbar menu and uses
                // resetTabSelection so that exactly one tab ends up selected; only page 2 also
                // gets a menu.
                switch (position) {
                    case 0:
                        tbActivityMain.setTitle("学习部落");
                        tbActivityMain.getMenu().clear();
                        resetTabSelection();
                        rlCourse.setSelected(true);
                        tvCourse.setSelected(true);
                        break;
                    case 1:
                        tbActivityMain.setTitle("学习部落");
                        tbActivityMain.getMenu().clear();
                        resetTabSelection();
                        rlHomework.setSelected(true);
                        tvHomework.setSelected(true);
                        break;
                    case 2:
                        tbActivityMain.setTitle("学习部落");
                        tbActivityMain.getMenu().clear();
                        tbActivityMain.inflateMenu(R.menu.menu_class);
                        resetTabSelection();
                        rlClass.setSelected(true);
                        tvClass.setSelected(true);
                        //只弹出一次高亮提示
                        if (!PreferencesUtils.getBoolean(LCApplication.getInstance(), "scanClassShowcaseView")) {
                            PreferencesUtils.putBoolean(LCApplication.getInstance(), "scanClassShowcaseView", true);
                            new ShowcaseView.Builder(MainActivity.this)
                                    .blockAllTouches()
                                    .setTarget(new ToolbarTargetUtil(tbActivityMain, R.id.scan_class))
                                    .withMaterialShowcase()
                                    .setStyle(R.style.CustomShowcaseTheme)
                                    .setContentTitle("扫一扫加入自己喜欢的班级哟...")
                                    .replaceEndButton(R.layout.view_custom_button)
                                    .build();
                        }
                        break;
                    case 3:
                        tbActivityMain.setTitle("学习部落");
                        tbActivityMain.getMenu().clear();
                        resetTabSelection();
                        rlMine.setSelected(true);
                        tvMine.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // "wxpay" opens page 3 and "jpush" opens page 1, and those moves fire onPageSelected,
        // which resets the tabs and overrides the course selection set just before. When the pager
        // is already on page 0, setCurrentItem(0) reports no page change, so the manual selection
        // and title here are what mark the first tab.
        if ("wxpay".equals(fromFlag)) {
            rlCourse.setSelected(true);
            tvCourse.setSelected(true);
            vpMain.setCurrentItem(3);
            tbActivityMain.setTitle("学习部落");
        }else if ("jpush".equals(fromFlag)) {
            rlCourse.setSelected(true);
            tvCourse.setSelected(true);
            vpMain.setCurrentItem(1);
            tbActivityMain.setTitle("学习部落");
        } else {
            rlCourse.setSelected(true);
            tvCourse.setSelected(true);
            vpMain.setCurrentItem(0);
            tbActivityMain.setTitle("学习部落");
        }
    }

    /**
     * Clears the selected state on all four tab containers and labels so the caller can then mark
     * exactly one.
     */
    private void resetTabSelection() {
        rlCourse.setSelected(false);
        tvCourse.setSelected(false);
        rlHomework.setSelected(false);
        tvHomework.setSelected(false);
        rlClass.setSelected(false);
        tvClass.setSelected(false);
        rlMine.setSelected(false);
        tvMine.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms starts the home screen; this activity is not finished,
        // only moved to the background.
        if (backPressedOnce) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            SnackBarUtil.show(cdlMain, "再按一次退出应用", R.color.colorAccent);
            backPressedOnce = true;
            // The Handler is created on the main thread, where onBackPressed runs, so the flag is
            // reset on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Subscribe
    public void openOrCloseDrawer(MainDrawerCourseFilterEvent event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeworkFilterFragment != null) {
            transaction.hide(homeworkFilterFragment);
        }
        if (courseFilterFragment == null) {
            courseFilterFragment = new CourseFilterFragment();
            transaction.add(R.id.fl_activity_main_right, courseFilterFragment);
        }
        transaction.show(courseFilterFragment);
        transaction.commit();
        dlActivityMain.openDrawer(Gravity.END);
    }

    @Subscribe
    public void openOrCloseDrawer(MainDrawerHomeworkFilterEvent event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (courseFilterFragment != null) {
            transaction.hide(courseFilterFragment);
        }
        if (homeworkFilterFragment == null) {
            homeworkFilterFragment = new HomeworkFilterFragment();
            transaction.add(R.id.fl_activity_main_right, homeworkFilterFragment);
        }
        transaction.show(homeworkFilterFragment);
        transaction.commit();
        dlActivityMain.openDrawer(Gravity.END);
    }

    @Subscribe
    public void openOrCloseDrawer(MainDrawerCloseEvent event) {
        dlActivityMain.closeDrawer(Gravity.END);
    }

    @Subscribe
    public void hasNewTeaching(NewTeachingEvent event) {
        if (event.hasNew) {
            tvCourseNum.setVisibility(View.VISIBLE);
        } else {
            tvCourseNum.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void hasUnreadSysNotice(HaveUnreadSysNoticeEvent event) {
        if (event.hasUnread) {
            tvMineNum.setVisibility(View.VISIBLE);
        } else {
            tvMineNum.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void turnToHomeworkFragment(HomeworkMessageEvent event){
        // Jumps to page 1 from any page, with onPageSelected updating the tabs and toolbar.
        vpMain.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events posted until this line still reach this
        // activity.
        BusProvider.getInstance().unregister(this);
    }
}
