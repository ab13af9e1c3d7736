/*
 * Shows one homework's details and question list, lets the user download attached files, open a
 * question screen and submit the homework. onCreate reads the ids, status and finishTime from the
 * intent, then loadData sends two independent Rx requests, one for the detail and one for the item
 * list. Their handlers fill the header views, the image, file and question adapters, itemTypes and
 * the two counts. loadData runs at creation, on pull-to-refresh and on onRestart. Comparing the
 * current time with finishTime picks the item endpoint, gates the score and gates the submit menu.
 * canSubmit guards against sending a second submit request.
 */
package com.fenvonia.modulehomework.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.StringUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.R2;
import com.fenvonia.modulehomework.adapter.HomeworkDetailFileAdapter;
import com.fenvonia.modulehomework.adapter.HomeworkDetailImgAdapter;
import com.fenvonia.modulehomework.adapter.QuestionListAdapter;
import com.fenvonia.modulehomework.bean.SelectMyHomeworkDetailBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemFinishedBean;
import com.fenvonia.modulehomework.bean.SubmitHomeworkItemBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.fenvonia.modulehomework.entity.SelectMyHomeworkDetailEntity;
import com.fenvonia.modulehomework.entity.SelectSingleHomeworkItemEntity;
import com.fenvonia.modulehomework.entity.SubmitHomeworkItemEntity;
import com.fenvonia.modulehomework.event.RefreshHomeworkEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request made here is added to compositeSubscription, which BaseActivity provides; each
 * response handler runs on the main thread.
 */
public class HomeworkDetailActivity extends BaseActivity {
    @BindView(R2.id.tb_homework_detail)
    Toolbar tbHomeworkDetail;

    @BindView(R2.id.tv_homework_detail_subject)
    TextView tvHomeworkDetailSubject;
    @BindView(R2.id.tv_homework_detail_teacher)
    TextView tvHomeworkDetailTeacher;
    @BindView(R2.id.tv_homework_detail_create_time)
    TextView tvHomeworkDetailCreateTime;
    @BindView(R2.id.tv_homework_detail_finish_time)
    TextView tvHomeworkDetailFinishTime;

    @BindView(R2.id.tv_homework_detail_label)
    TextView tvHomeworkDetailLabel;
    @BindView(R2.id.rv_homework_detail_label)
    RecyclerView rvHomeworkDetailLabel;
    /**
     * Shown only when handleDetail finds a score, status "4" and a passed deadline; every other
     * successful load hides it.
     */
    @BindView(R2.id.rl_homework_detail_score)
    RelativeLayout rlHomeworkDetailScore;
    @BindView(R2.id.tv_homework_detail_score)
    TextView tvHomeworkDetailScore;

    @BindView(R2.id.ll_homework_detail_content)
    LinearLayout llHomeworkDetailContent;

    @BindView(R2.id.ll_homework_detail_claim)
    LinearLayout llHomeworkDetailClaim;
    @BindView(R2.id.tv_homework_detail_claim_label)
    TextView tvHomeworkDetailClaimLabel;
    @BindView(R2.id.tv_homework_detail_claim)
    TextView tvHomeworkDetailClaim;

    @BindView(R2.id.ll_homework_detail_comment)
    LinearLayout llHomeworkDetailComment;
    @BindView(R2.id.tv_homework_detail_comment_label)
    TextView tvHomeworkDetailCommentLabel;
    @BindView(R2.id.tv_homework_detail_comment)
    TextView tvHomeworkDetailComment;

    @BindView(R2.id.ll_homework_detail_img)
    LinearLayout llHomeworkDetailImg;
    @BindView(R2.id.tv_homework_detail_img)
    TextView tvHomeworkDetailImg;
    @BindView(R2.id.rv_homework_detail_img)
    RecyclerView rvHomeworkDetailImg;

    @BindView(R2.id.ll_homework_detail_file)
    LinearLayout llHomeworkDetailFile;
    @BindView(R2.id.tv_homework_detail_file)
    TextView tvHomeworkDetailFile;
    @BindView(R2.id.rv_homework_detail_file)
    RecyclerView rvHomeworkDetailFile;

    /**
     * Question rows; tapping one opens QuestionDetailActivity at that row's page, with itemTypes
     * attached.
     */
    @BindView(R2.id.rv_homework_detail_question)
    RecyclerView rvHomeworkDetailQuestion;

    /**
     * Its spinner is switched on in onCreate and off only by the detail request, on a response or
     * on an error; the item request never touches it.
     */
    @BindView(R2.id.srl_homework_detail)
    SwipeRefreshLayout srlHomeworkDetail;
    /**
     * Apart from showing progress, its visibility acts as the one-download-at-a-time lock: VISIBLE
     * while a download runs, GONE when idle.
     */
    @BindView(R2.id.pb_homework_detail)
    ProgressBar pbHomeworkDetail;

    @BindView(R2.id.rl_homework_detail_submit)
    RelativeLayout rlHomeworkDetailSubmit;
    @BindView(R2.id.tv_homework_detail_submit)
    TextView tvHomeworkDetailSubmit;

    //跳转携带的数据
    private String classId, homeworkClassId, homeworkId, homeworkResultId;
    //作业状态，为0时可以提交
    private String status;
    //作业截止时间
    private String finishTime;

    //题目总数与已完成题目数
    private String totalCount;
    /**
     * Both counts are strings copied from the latest item response and stay null until one
     * arrives; the submit check compares them as text.
     */
    private String finishedCount;

    /**
     * Starts true only when the intent status is "0"; onOptionsItemSelected clears it before
     * submitting, and a failed submit sets it back.
     */
    private boolean canSubmit;

    private HomeworkService homeworkService;
    /**
     * Rebuilt on each item response in the order of the data list handed to the adapter; the field
     * is created as an ArrayList, so the cast to ArrayList in the question click handler succeeds.
     */
    private List<String> itemTypes = new ArrayList<>();

    private HomeworkDetailImgAdapter imgAdapter;
    private HomeworkDetailFileAdapter fileAdapter;
    private QuestionListAdapter questionAdapter;
    private LinearLayoutManager imgLayoutManager, fileLayoutManager, questionLayoutManager;

    /**
     * The request in loadData runs on the io scheduler and delivers its result through the
     * main-thread scheduler, so no handler can run before onCreate returns; this is why the
     * adapters can be created after loadData is called.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        //View Injection with Butterknife
        ButterKnife.bind(this);

        tbHomeworkDetail.setTitle(R.string.homework_detail);
        setSupportActionBar(tbHomeworkDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //禁用列表的嵌套滚动
        rvHomeworkDetailQuestion.setNestedScrollingEnabled(false);
        rvHomeworkDetailFile.setNestedScrollingEnabled(false);
        rvHomeworkDetailImg.setNestedScrollingEnabled(false);

        //初始化SwipeRefreshLayout
        srlHomeworkDetail.setColorSchemeResources(R.color.colorAccent);
        // The offset is 24dp converted to pixels and then truncated; at a display density of 3.0
        // that is 24 × 3 = 72 px.
        srlHomeworkDetail.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        // Shows the spinner for the first load; handleDetail or the detail onError hides it.
        srlHomeworkDetail.setRefreshing(true);

        //获取跳转所携带的数据项
        classId = getIntent().getStringExtra("classId");
        homeworkClassId = getIntent().getStringExtra("homeworkClassId");
        homeworkId = getIntent().getStringExtra("homeworkId");
        homeworkResultId = getIntent().getStringExtra("homeworkResultId");
        status = getIntent().getStringExtra("status");
        finishTime = getIntent().getStringExtra("finishTime");

        //创建网络请求服务
        homeworkService = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        // Only status "0" enables submitting. Statuses "1" and "2" still get the submit menu, but
        // canSubmit starts false for them, so a tap with all questions done closes the screen.
        if ("0".equals(status)) {
            canSubmit = true;
        } else {
            canSubmit = false;
        }

        //拉取作业数据
        loadData();

        //下拉刷新
        srlHomeworkDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting to a new main-thread Handler defers loadData to a later message instead
                // of running it inside the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });

        //初始化各个列表
        imgAdapter = new HomeworkDetailImgAdapter(HomeworkDetailActivity.this);
        imgLayoutManager = new LinearLayoutManager(HomeworkDetailActivity.this);
        // Images and files scroll as horizontal strips, while the question list keeps the default
        // vertical orientation.
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeworkDetailImg.setAdapter(imgAdapter);
        rvHomeworkDetailImg.setLayoutManager(imgLayoutManager);

        fileAdapter = new HomeworkDetailFileAdapter(HomeworkDetailActivity.this);
        fileLayoutManager = new LinearLayoutManager(HomeworkDetailActivity.this);
        fileLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeworkDetailFile.setAdapter(fileAdapter);
        rvHomeworkDetailFile.setLayoutManager(fileLayoutManager);

        questionAdapter = new QuestionListAdapter(HomeworkDetailActivity.this);
        questionLayoutManager = new LinearLayoutManager(HomeworkDetailActivity.this);
        rvHomeworkDetailQuestion.setAdapter(questionAdapter);
        rvHomeworkDetailQuestion.setLayoutManager(questionLayoutManager);

        //对各个列表进行监听，处理点击事件
        rvHomeworkDetailImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvHomeworkDetailImg) {
                                                       @Override
                                                       public void onItemClick(RecyclerView.ViewHolder vh) {
                                                           // The touch listener passes whatever holder was
                                                           // tapped, so the type check keeps the cast from
                                                           // failing on other view types.
                                                           if (vh instanceof HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder) {
                                                               HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder holder =
                                                                       (HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder) vh;

                                                               //查看大图
                                                               PhotoViewDialog dialog = new PhotoViewDialog(HomeworkDetailActivity.this);
                                                               // The dialog is given the tapped row's own
                                                               // ImageView, and build must run before show.
                                                               dialog.setImageView(holder.ivHomeworkDetailImg);
                                                               dialog.build();
                                                               dialog.show();
                                                           }
                                                       }

                                                       @Override
                                                       public void onItemLongClick(RecyclerView.ViewHolder vh) {

                                                       }
                                                   }

        );

        rvHomeworkDetailFile.addOnItemTouchListener(new OnRecyclerItemClickListener(rvHomeworkDetailFile) {
                                                        @Override
                                                        public void onItemClick(RecyclerView.ViewHolder vh) {
                                                            if (vh instanceof HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder) {
                                                                // Each file holder carries its download url and its
                                                                // label view; the label text is replaced when that
                                                                // file's download completes.
                                                                HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder holder =
                                                                        (HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder) vh;
                                                                //动态权限请求
                                                                requestDownload(holder.downloadUrl, holder.tvHomeworkDetailFileLabel);
                                                            }
                                                        }

                                                        @Override
                                                        public void onItemLongClick(RecyclerView.ViewHolder vh) {

                                                        }
                                                    }

        );

        rvHomeworkDetailQuestion.addOnItemTouchListener(new OnRecyclerItemClickListener(rvHomeworkDetailQuestion) {
                                                            @Override
                                                            public void onItemClick(RecyclerView.ViewHolder vh) {
                                                                if (vh instanceof QuestionListAdapter.QuestionListViewHolder) {

                                                                    QuestionListAdapter.QuestionListViewHolder holder =
                                                                            (QuestionListAdapter.QuestionListViewHolder) vh;

                                                                    //跳转页面，进入题目界面
                                                                    Intent intent = new Intent(HomeworkDetailActivity.this,
                                                                            QuestionDetailActivity.class);

                                                                    //题目数据项
                                                                    intent.putStringArrayListExtra("itemTypeList", (ArrayList<String>) itemTypes);
                                                                    // The extras pass on this screen's ids, status and
                                                                    // finishTime together with the row's currentPage, so
                                                                    // the question screen gets the same context this
                                                                    // screen was opened with.
                                                                    intent.putExtra("currentPage", holder.currentPage);
                                                                    intent.putExtra("homeworkId", homeworkId);
                                                                    intent.putExtra("homeworkClassId", homeworkClassId);
                                                                    intent.putExtra("classId", classId);
                                                                    intent.putExtra("homeworkResultId", homeworkResultId);
                                                                    intent.putExtra("status", status);
                                                                    intent.putExtra("finishTime", finishTime);

                                                                    // When the user comes back from the question screen,
                                                                    // onRestart reloads the data so the counts used by
                                                                    // the submit check are refreshed.
                                                                    startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                                                            }
                                                        }

        );
    }

    /**
     * 下载文件前检查存储权限
     *
     * @param url
     * @param view
     */
    private void requestDownload(String url, TextView view) {
        // When the permission is missing, this branch only asks for it with request code 100;
        // downloadFile is not called, so the file is fetched on a later tap after permission is
        // granted.
        if (EasyPermissions.hasPermissions(HomeworkDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadFile(url, view);
        } else {
            EasyPermissions.requestPermissions(HomeworkDetailActivity.this, "请允许写入外部存储", 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param view
     */
    private void downloadFile(final String url, final TextView view) {
        //同时只能下载一个，这里仅做简单的控制
        if (pbHomeworkDetail.getVisibility() == View.GONE) {
            // The saved file name is the text after the last '/': ".../docs/a.pdf" gives "a.pdf".
            // With no '/', lastIndexOf returns -1, +1 makes 0, and the whole url becomes the name.
            // The file goes under BaseConstant.FILE_DOWNLOAD_PATH.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(BaseConstant.FILE_DOWNLOAD_PATH,
                    url.substring(url.lastIndexOf("/") + 1, url.length())) {
                @Override
                public void onResponse(File response, int id) {
                    onDownloadComplete(response, id);
                }

                @Override
                public void onBefore(Request request, int id) {
                    // Making the bar visible here takes the download lock; onError and
                    // onDownloadComplete release it by hiding the bar.
                    super.onBefore(request, id);
                    //请求前启动进度条
                    pbHomeworkDetail.setVisibility(View.VISIBLE);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // The library reports progress as a fraction, which is scaled to a percentage
                    // and truncated: 0.375 becomes 37.
                    pbHomeworkDetail.setProgress((int) (progress * 100));
                }


                @Override
                public void onError(Call call, Exception e, int id) {
                    SnackBarUtil.show(pbHomeworkDetail, "下载文件出错！", R.color.colorError);
                    // Hiding the bar releases the lock, so another file can be tapped after a
                    // failure.
                    pbHomeworkDetail.setVisibility(View.GONE);
                }

                // A plain helper on the anonymous callback, called from onResponse and not an
                // override, so it runs on the same thread as onResponse.
                public void onDownloadComplete(File response, int id) {
                    // The label of the row that started this download is changed, because the
                    // callback holds on to the view passed in.
                    view.setText("下载完成");
                    pbHomeworkDetail.setVisibility(View.GONE);

                    // The dialog is cancelable; the negative button and a cancel both just dismiss
                    // it, and only the positive button opens the file.
                    AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(HomeworkDetailActivity.this)
                            .setIcon(R.mipmap.icon_single_selected)
                            .setCancelable(true)
                            .setTitle("下载成功")
                            .setMessage("是否立即打开？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FileUtil.openFile(url);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.show();
                }
            });
        } else {
            ToastUtil.showShortToast("请等待前一个文件下载完成");
        }
    }


    @Override
    protected void onRestart() {
        // This also runs when the user returns from the question screen or from another app, so
        // the detail and question progress are fetched again.
        super.onRestart();
        //数据刷新
        loadData();
    }

    /**
     * 拉取数据
     */
    private void loadData() {
        // The two requests run independently and their responses can arrive in either order; only
        // the detail request controls the refresh spinner.
        fetchHomeworkDetail(buildDetailEntity());
        fetchHomeworkItems(buildItemEntity());
    }

    /**
     * 创建作业详情Entity
     */
    private SelectMyHomeworkDetailEntity buildDetailEntity() {
        // A new entity is built from the intent ids on each load, so refreshes always query the
        // same homework.
        SelectMyHomeworkDetailEntity entity = new SelectMyHomeworkDetailEntity();
        entity.setClassId(classId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkResultId(homeworkResultId);

        return entity;
    }

    /**
     * 拉取作业详情数据
     *
     * @param entity
     */
    private void fetchHomeworkDetail(SelectMyHomeworkDetailEntity entity) {
        //详情
        Subscription detailSubscription = homeworkService.selectMyHomeworkDetailFinished(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectMyHomeworkDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped on error as well, so a failed refresh does not
                        // leave it running.
                        srlHomeworkDetail.setRefreshing(false);
                        ThrowableUtil.showSnackBar(e, rvHomeworkDetailQuestion);
                    }

                    @Override
                    public void onNext(SelectMyHomeworkDetailBean selectMyHomeworkDetailBean) {
                        handleDetail(selectMyHomeworkDetailBean);
                    }
                });

        // Registered with compositeSubscription from BaseActivity, like every other request here.
        compositeSubscription.add(detailSubscription);
    }

    /**
     * 处理作业详情结果
     *
     * @param bean
     */
    public void handleDetail(SelectMyHomeworkDetailBean bean) {
        // The spinner stops first, so it stops whatever result code comes back.
        srlHomeworkDetail.setRefreshing(false);
        // Only "00" fills the views and "91" starts a re-login. Any other code changes nothing, so
        // the previous content stays on screen.
        if ("00".equals(bean.getResultCd())) {
            tvHomeworkDetailSubject.setText("科目：" + bean.getHomeworkDetaildata().getSubjectName());
            // When the teacher name is null or empty the text view is left unchanged, keeping the
            // layout default or the text from an earlier load.
            if (bean.getHomeworkDetaildata().getTeacherName() != null &&
                    !TextUtils.isEmpty(bean.getHomeworkDetaildata().getTeacherName())) {
                tvHomeworkDetailTeacher.setText("布置教师：" + bean.getHomeworkDetaildata().getTeacherName());
            }
            // sendTime and finishTime arrive as strings and are parsed to long before TimeUtil
            // formats them.
            tvHomeworkDetailCreateTime.setText("布置时间：" + TimeUtil.getMediumTime(Long.parseLong(bean.getHomeworkDetaildata().getSendTime())));
            tvHomeworkDetailFinishTime.setText("截止时间：" + TimeUtil.getMediumTime(Long.parseLong(bean.getHomeworkDetaildata().getFinishTime())));

            // Each optional section is hidden when its data is empty, so a refresh that returns an
            // empty field also hides what an earlier load had shown.
            if (TextUtils.isEmpty(bean.getHomeworkDetaildata().getHomeworkContent())) {
                llHomeworkDetailClaim.setVisibility(View.GONE);
            } else {
                llHomeworkDetailClaim.setVisibility(View.VISIBLE);
                tvHomeworkDetailClaim.setText(bean.getHomeworkDetaildata().getHomeworkContent());
            }

            if (TextUtils.isEmpty(bean.getHomeworkDetaildata().getTeacherComment())) {
                llHomeworkDetailComment.setVisibility(View.GONE);
            } else {
                llHomeworkDetailComment.setVisibility(View.VISIBLE);
                tvHomeworkDetailComment.setText(bean.getHomeworkDetaildata().getTeacherComment());
            }

            // A null list and an empty list both hide the section; the adapter is only given a
            // non-empty list.
            if (bean.getHomeworkDetaildata().getImageList() == null || bean.getHomeworkDetaildata()
                    .getImageList().isEmpty()) {
                llHomeworkDetailImg.setVisibility(View.GONE);
            } else {
                llHomeworkDetailImg.setVisibility(View.VISIBLE);
                imgAdapter.setList(bean.getHomeworkDetaildata().getImageList());
            }

            if (bean.getHomeworkDetaildata().getFileIdList() == null || bean.getHomeworkDetaildata()
                    .getFileIdList().isEmpty()) {
                llHomeworkDetailFile.setVisibility(View.GONE);
            } else {
                llHomeworkDetailFile.setVisibility(View.VISIBLE);
                fileAdapter.setList(bean.getHomeworkDetaildata().getFileIdList());
            }

            //有分数、status为4且当前时间已过截止时间时显示分数，否则不显示。
            if (bean.getHomeworkDetaildata().getScore() != null &&
                    !TextUtils.isEmpty(bean.getHomeworkDetaildata().getScore()) && "4".equals(status) &&
                    TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
                // status and finishTime here come from the intent extras, not from this response.
                // Example: status "4", a score of "88" and a current time greater than finishTime
                // show the score row.
                rlHomeworkDetailScore.setVisibility(View.VISIBLE);
                // A numeric score gets the "分" suffix ("88" becomes "88分"); any other text is
                // shown unchanged.
                if (StringUtil.isStr2Num(bean.getHomeworkDetaildata().getScore())) {
                    tvHomeworkDetailScore.setText(bean.getHomeworkDetaildata().getScore() + "分");
                } else {
                    tvHomeworkDetailScore.setText(bean.getHomeworkDetaildata().getScore());
                }
            } else {
                rlHomeworkDetailScore.setVisibility(View.GONE);
            }
        } else if ("91".equals(bean.getResultCd())) {
            // Result code "91" hands control to ReLoginUtil without changing any view.
            ReLoginUtil.reLogin();
        }
    }

    /**
     * 创建作业小项列表请求实体
     */
    private SelectSingleHomeworkItemEntity buildItemEntity() {
        // Always page "1" with Api.PAGESIZE items; only this one page is ever requested, and
        // itemTypes and the question list hold just those items.
        SelectSingleHomeworkItemEntity entity = new SelectSingleHomeworkItemEntity();
        entity.setCurPageNo("1");
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        //只拉取第一页的20道题目
        entity.setPageSize(Api.PAGESIZE);

        return entity;
    }

    /**
     * 获取作业小项列表数据
     */
    private void fetchHomeworkItems(SelectSingleHomeworkItemEntity entity) {
        //已过截止时间则拉取已批阅的题目列表，否则拉取未批阅的题目列表
        if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
            // After the deadline the finished-item endpoint and handleFinishedItems are used; up
            // to and including the deadline it is selectSingleHomeworkItem and handleItems.
            // Example: now = finishTime takes the second path.
            Subscription itemFinishedSubscription = homeworkService.selectSingleHomeworkItemFinished(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectSingleHomeworkItemFinishedBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An item error shows a snackbar but does not touch the spinner, the
                            // counts or itemTypes, which keep the values from the last successful
                            // load.
                            ThrowableUtil.showSnackBar(e, rvHomeworkDetailFile);
                        }

                        @Override
                        public void onNext(SelectSingleHomeworkItemFinishedBean bean) {
                            handleFinishedItems(bean);
                        }
                    });

            compositeSubscription.add(itemFinishedSubscription);
        } else {
            Subscription itemSubscription = homeworkService.selectSingleHomeworkItem(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectSingleHomeworkItemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ThrowableUtil.showSnackBar(e, rvHomeworkDetailQuestion);
                        }

                        @Override
                        public void onNext(SelectSingleHomeworkItemBean bean) {
                            handleItems(bean);
                        }
                    });

            compositeSubscription.add(itemSubscription);
        }
    }

    /**
     * 处理作业小项列表结果
     * 已批阅
     *
     * @param bean
     */
    public void handleFinishedItems(SelectSingleHomeworkItemFinishedBean bean) {
        // Handles a finished-item response: it passes the rows to the adapter tagged "已批阅", stores
        // both counts and rebuilds itemTypes. Clearing first keeps repeated refreshes from adding
        // duplicate types.
        if ("00".equals(bean.getResultCd())) {
            questionAdapter.setListAndType(bean.getData(), "已批阅");
            this.totalCount = bean.getTotalCount();
            this.finishedCount = bean.getFinishedCount();

            itemTypes.clear();
            // One type per row, in data order, so entry i of itemTypes belongs to row i of the
            // list handed to the adapter.
            for (SelectSingleHomeworkItemFinishedBean.DataBean datum : bean.getData()) {
                itemTypes.add(datum.getItemType());
            }
        } else if ("91".equals(bean.getResultCd())) {
            ReLoginUtil.reLogin();
        }
    }

    /**
     * 处理作业小项列表结果
     * 未批阅
     *
     * @param bean
     */
    public void handleItems(SelectSingleHomeworkItemBean bean) {
        // Same steps as handleFinishedItems for the unfinished-item response, with the rows tagged
        // "未批阅".
        if ("00".equals(bean.getResultCd())) {
            questionAdapter.setListAndType(bean.getData(), "未批阅");
            this.totalCount = bean.getTotalCount();
            this.finishedCount = bean.getFinishedCount();

            itemTypes.clear();
            for (SelectSingleHomeworkItemBean.DataBean datum : bean.getData()) {
                itemTypes.add(datum.getItemType());
            }
        } else if ("91".equals(bean.getResultCd())) {
            ReLoginUtil.reLogin();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //判断是否显示提交按钮
        if (("0".equals(status) || "1".equals(status) || "2".equals(status)) &&
                TimeUtil.getCurrentTimeInLong() <= Long.parseLong(finishTime)) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_submit_answer, menu);
        }

        // Returning true shows the menu, which stays empty when the submit item was not inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.submit_answer) {
            // Counts are compared as strings: "5" and "5" go on, "5" and "4" show the warning. A
            // null totalCount, meaning no successful item load yet, also shows the warning.
            if (totalCount != null && totalCount.equals(finishedCount)) {
                // canSubmit is cleared before the request goes out, so repeated taps cannot send a
                // second submit while one is pending. Only a failed submit sets it back
                // to true. When it is false and every question is done, the submit item just
                // closes the screen.
                if (canSubmit) {
                    canSubmit = false;
                    submitHomework(buildSubmitEntity());
                } else {
                    finish();
                }
            } else {
                SnackBarUtil.show(srlHomeworkDetail, "还有未完成的题目哦！", R.color.colorWarning);
            }
        }

        // Every item, including submit, goes on to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 创建提交请求数据
     *
     * @return 请求实体
     */
    private SubmitHomeworkItemEntity buildSubmitEntity() {
        // Carries the same four ids as the detail request, all taken from the intent.
        SubmitHomeworkItemEntity entity = new SubmitHomeworkItemEntity();
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);

        return entity;
    }

    /**
     * 提交作业请求
     *
     * @param entity 请求实体
     */
    private void submitHomework(SubmitHomeworkItemEntity entity) {
        // The result is checked in handleSubmitResult, and transport failures are handled in
        // onError below.
        Subscription submitSubscription = homeworkService.submitHomeworkItem(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitHomeworkItemBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is restored on a transport error, so the user can try
                        // again. A "00" or "91" response leaves it false.
                        canSubmit = true;
                        ThrowableUtil.showSnackBar(e, rvHomeworkDetailQuestion);
                    }

                    @Override
                    public void onNext(SubmitHomeworkItemBean submitHomeworkItemBean) {
                        handleSubmitResult(submitHomeworkItemBean);
                    }
                });

        compositeSubscription.add(submitSubscription);
    }

    /**
     * 处理提交结果
     *
     * @param bean
     */
    public void handleSubmitResult(SubmitHomeworkItemBean bean) {
        // On "00" a success snackbar appears, and after a delay of 1000 ms a refresh event is
        // posted and the screen closes, so the message stays visible for about a second.
        if ("00".equals(bean.getResultCd())) {
            SnackBarUtil.show(srlHomeworkDetail, getResources().getString(R.string.homework_submit_success),
                    R.color.colorAccent);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The event goes out on the shared bus before finish, so any subscriber gets
                    // the signal to reload after this submit.
                    BusProvider.getInstance().post(new RefreshHomeworkEvent());
                    finish();
                }
            }, 1000);
        } else if ("91".equals(bean.getResultCd())) {
            // After a "91" response canSubmit stays false, so until the screen is reopened a
            // further tap with all questions done just closes it.
            ReLoginUtil.reLogin();
        } else {
            // Any other result code re-enables submitting and shows the server's error_msg, so the
            // user can fix the problem and tap submit again.
            canSubmit = true;
            SnackBarUtil.show(srlHomeworkDetail, bean.getError_msg(), R.color.colorWarning);
        }
    }
}
