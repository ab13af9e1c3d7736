/*
 * Shows one notice in two tabs, using ids passed in the starting intent. The content tab holds the
 * title, sender, time, type, text, an image strip and a file strip; the other tab lists members'
 * reading status. The detail is fetched in onCreate and on pull-to-refresh, and handleDetail fills
 * all three adapters plus imagePaths, which the image click handler hands to
 * NoticeDetailImgDialog. Tapping a file downloads it with OkHttpUtils once storage write
 * permission is held. The progress bar's visibility acts as the flag that allows one download at a
 * time.
 */
package com.fenvonia.modulemessage.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.adapter.NoticeDetailFileAdapter;
import com.fenvonia.modulemessage.adapter.NoticeDetailImgAdapter;
import com.fenvonia.modulemessage.adapter.NoticeDetailMemberAdapter;
import com.fenvonia.modulemessage.bean.SelectNoticeDetailBean;
import com.fenvonia.modulemessage.constant.MessageService;
import com.fenvonia.modulemessage.dialog.NoticeDetailImgDialog;
import com.fenvonia.modulemessage.entity.SelectNoticeDetailEntity;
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

public class NoticeDetailActivity extends BaseActivity {

    /**
     * All bound views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R2.id.tb_notice_detail)
    Toolbar tbNoticeDetail;
    @BindView(R2.id.tl_notice_detail)
    TabLayout tlNoticeDetail;
    @BindView(R2.id.rv_notice_detail_member)
    RecyclerView rvNoticeDetailMember;
    @BindView(R2.id.ll_notice_detail_content)
    LinearLayout llNoticeDetailContent;
    @BindView(R2.id.tv_notice_detail_title)
    TextView tvNoticeDetailTitle;
    @BindView(R2.id.tv_notice_detail_sender)
    TextView tvNoticeDetailSender;
    @BindView(R2.id.tv_notice_detail_time)
    TextView tvNoticeDetailTime;
    @BindView(R2.id.tv_notice_detail_type)
    TextView tvNoticeDetailType;
    @BindView(R2.id.tv_notice_detail_content_label)
    TextView tvNoticeDetailContentLabel;
    @BindView(R2.id.tv_notice_detail_content)
    TextView tvNoticeDetailContent;
    @BindView(R2.id.tv_notice_detail_img)
    TextView tvNoticeDetailImg;
    @BindView(R2.id.rv_notice_detail_img)
    RecyclerView rvNoticeDetailImg;
    @BindView(R2.id.tv_notice_detail_file)
    TextView tvNoticeDetailFile;
    @BindView(R2.id.rv_notice_detail_file)
    RecyclerView rvNoticeDetailFile;
    @BindView(R2.id.srl_notice_detail)
    SwipeRefreshLayout srlNoticeDetail;
    @BindView(R2.id.pb_notice_detail)
    ProgressBar pbNoticeDetail;

    private MessageService messageService;
    private NoticeDetailMemberAdapter memberAdapter;
    private LinearLayoutManager memberLayoutManager;
    private NoticeDetailImgAdapter imgAdapter;
    private LinearLayoutManager imgLayoutManager;
    private NoticeDetailFileAdapter fileAdapter;
    private LinearLayoutManager fileLayoutManager;

    /**
     * Image ids in the same order as the image adapter's list, so a clicked holder's position
     * picks the matching entry. The list is cleared and refilled on every successful load.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String noticeId;//通知ID
    /**
     * Passed from the tapped row in NoticeActivity and sent back unchanged in every detail
     * request.
     */
    private String noticeMemberId;
    private String isMine;//是否自己发布的


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Must run before the init calls below, since each of them uses bound views.
        ButterKnife.bind(this);

        initToolBar();
        // Reads the intent extras, so it must come before initServiceAndData, whose request is
        // built from those fields.
        initView();
        initRecyclerView();
        initServiceAndData();
        initSwipeRefreshLayout();
        initTabLayout();
        initRecyclerViewOnItemClickListener();
    }

    private void initToolBar() {
        tbNoticeDetail.setTitle("通知详情");
        setSupportActionBar(tbNoticeDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initView() {
        // Turns off nested scrolling for each of the three lists, so they do not pass nested
        // scroll events to a scrolling parent.
        rvNoticeDetailMember.setNestedScrollingEnabled(false);
        rvNoticeDetailImg.setNestedScrollingEnabled(false);
        rvNoticeDetailFile.setNestedScrollingEnabled(false);

        srlNoticeDetail.setColorSchemeResources(R.color.colorAccent);
        srlNoticeDetail.setProgressViewOffset(false, 0,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The spinner starts on because the detail request is sent in onCreate. handleDetail and
        // onError turn it off.
        srlNoticeDetail.setRefreshing(true);
        // These extras are put by NoticeActivity. A missing one is null and is sent in the request
        // as null.
        isMine = getIntent().getStringExtra("isMine");
        noticeId = getIntent().getStringExtra("noticeId");
        noticeMemberId = getIntent().getStringExtra("noticeMemberId");
    }

    private void initRecyclerView() {
        memberAdapter = new NoticeDetailMemberAdapter(this);
        memberLayoutManager = new LinearLayoutManager(this);
        rvNoticeDetailMember.setAdapter(memberAdapter);
        rvNoticeDetailMember.setLayoutManager(memberLayoutManager);

        imgAdapter = new NoticeDetailImgAdapter(this);
        imgLayoutManager = new LinearLayoutManager(this);
        // The image and file strips scroll horizontally, while the member list stays vertical.
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNoticeDetailImg.setAdapter(imgAdapter);
        rvNoticeDetailImg.setLayoutManager(imgLayoutManager);

        fileAdapter = new NoticeDetailFileAdapter(this);
        fileLayoutManager = new LinearLayoutManager(this);
        fileLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNoticeDetailFile.setAdapter(fileAdapter);
        rvNoticeDetailFile.setLayoutManager(fileLayoutManager);
    }

    private void initServiceAndData() {
        messageService = HttpMethod.getInstance(LCApplication.getInstance()).create(MessageService.class);
        loadDetail(buildDetailRequest());
    }

    /**
     * A new entity is built from the three fields each time, so a refresh repeats exactly the
     * first query.
     */
    private SelectNoticeDetailEntity buildDetailRequest() {
        SelectNoticeDetailEntity entity = new SelectNoticeDetailEntity();
        entity.setIsMine(isMine);
        entity.setNoticeId(noticeId);
        entity.setNoticeMemberId(noticeMemberId);
        return entity;
    }

    /**
     * Fetches on the io scheduler and handles the result on the main thread. On error, the spinner
     * stops and the error is shown in a snackbar anchored on the member list, leaving earlier
     * content in place.
     */
    private void loadDetail(SelectNoticeDetailEntity entity) {
        Subscription subscription = messageService.selectNoticeDetail(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<SelectNoticeDetailBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    srlNoticeDetail.setRefreshing(false);
                    ThrowableUtil.showSnackBar(e, rvNoticeDetailMember);
                }

                @Override
                public void onNext(SelectNoticeDetailBean selectNoticeDetailBean) {
                    handleDetail(selectNoticeDetailBean);
                }

                public void handleDetail(SelectNoticeDetailBean bean) {
                    srlNoticeDetail.setRefreshing(false);
                    // For a code other than "00" or "91", only the spinner stops, and the previous
                    // content stays on screen.
                    if ("00".equals(bean.getResultCd())) {
                        SelectNoticeDetailBean.DataBean data = bean.getData();
                        SelectNoticeDetailBean.DataBean.NoticeBaseBean noticeBase = data.getNoticeBase();
                        tvNoticeDetailTitle.setText("通知标题：" + noticeBase.getNoticeTitle());
                        tvNoticeDetailSender.setText("发送人：" + noticeBase.getSender());
                        tvNoticeDetailTime.setText("通知时间：" + noticeBase.getCreateTime());
                        // A type of "0" shows the ordinary-notice label. Every other value,
                        // including null, shows the activity-notice label.
                        tvNoticeDetailType.setText("0".equals(noticeBase.getNoticeType()) ? "通知类型：普通通知" : "通知类型：活动通知");
                        tvNoticeDetailContent.setText(noticeBase.getNoticeContent());
                        memberAdapter.setList(data.getNoticeMemberList());
                        imgAdapter.setList(data.getNoticeImageList());
                        fileAdapter.setList(data.getNoticeFileList());

                        // Clearing before refilling stops a refresh from doubling the paths and
                        // keeps indices in line with the image adapter.
                        imagePaths.clear();
                        for (SelectNoticeDetailBean.DataBean.NoticeImageListBean i : data.getNoticeImageList()) {
                            imagePaths.add(i.getImageId());
                        }
                    } else if ("91".equals(bean.getResultCd())) {
                        ReLoginUtil.reLogin();
                    }
                }
            });
        compositeSubscription.add(subscription);
    }

    private void initSwipeRefreshLayout() {
        srlNoticeDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs as a later main-thread message. The swipe gesture has already
                // shown the spinner, and handleDetail or onError hides it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadDetail(buildDetailRequest());
                    }
                });

            }
        });
    }

    /**
     * The tabs are added before the listener is set, so the automatic selection of the first added
     * tab does not run the handler. The initial visibility is whatever the two views start with.
     */
    private void initTabLayout() {
        tlNoticeDetail.addTab(tlNoticeDetail.newTab().setText("通知内容"));
        tlNoticeDetail.addTab(tlNoticeDetail.newTab().setText("阅读情况"));
        tlNoticeDetail.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the content tab. Any other position shows the member list instead.
                if (tlNoticeDetail.getSelectedTabPosition() == 0) {
                    llNoticeDetailContent.setVisibility(View.VISIBLE);
                    rvNoticeDetailMember.setVisibility(View.GONE);
                } else {
                    llNoticeDetailContent.setVisibility(View.GONE);
                    rvNoticeDetailMember.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerViewOnItemClickListener() {
        rvNoticeDetailImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvNoticeDetailImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof NoticeDetailImgAdapter.NoticeDetailImgViewHolder) {
                    NoticeDetailImgAdapter.NoticeDetailImgViewHolder holder = (NoticeDetailImgAdapter.NoticeDetailImgViewHolder) vh;
                    // A new dialog is made per click, given the whole path list and the clicked
                    // position as the item to start on.
                    NoticeDetailImgDialog dialog = new NoticeDetailImgDialog(NoticeDetailActivity.this);
                    dialog.setPathList(imagePaths);
                    dialog.setCurrentItem(holder.position);
                    dialog.build();
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        rvNoticeDetailFile.addOnItemTouchListener(new OnRecyclerItemClickListener(rvNoticeDetailFile) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof NoticeDetailFileAdapter.NoticeDetailFileViewHolder) {
                    NoticeDetailFileAdapter.NoticeDetailFileViewHolder holder = (NoticeDetailFileAdapter.NoticeDetailFileViewHolder) vh;
                    // The label view is passed along so it can be changed to "download complete"
                    // once the file is saved.
                    downloadFile(holder.downloadUrl, holder.tvNoticeDetailFileLabel);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    //--------------------------------
    //-------------下载文件
    //--------------------------------

    /**
     * @param url  下载路径
     * @param view 成功下载后标识的view
     */
    private void downloadFile(final String url, TextView view) {
        // Without the write permission, no download starts here. Instead the permission is
        // requested with request code 101.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            enqueueDownload(url, view);
        } else {
            EasyPermissions.requestPermissions(this, "请允许写入外部存储", 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void enqueueDownload(final String url, final TextView view) {
        // GONE means no download is running. onBefore makes the bar visible, and onError and
        // onFileDownloaded hide it again.
        if (pbNoticeDetail.getVisibility() == View.GONE) {
            OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(BaseConstant.FILE_DOWNLOAD_PATH, url.substring(url.lastIndexOf("/") + 1, url.length())) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        pbNoticeDetail.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Turns the 0 to 1 fraction into a percentage, for example 0.37 becomes
                        // 37.
                        pbNoticeDetail.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SnackBarUtil.show(pbNoticeDetail, "下载文件出错！", R.color.colorError);
                        // Hiding the bar clears the busy flag, so another file can be tapped.
                        pbNoticeDetail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        onFileDownloaded(response, id);
                    }

                    // Marks the label as finished and hides the bar, which frees the next
                    // download. It then asks whether to open the file now.
                    public void onFileDownloaded(File response, int id) {
                        view.setText("下载完成");
                        pbNoticeDetail.setVisibility(View.GONE);

                        new AlertDialogWrapper.Builder(NoticeDetailActivity.this)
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
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    }
                });
        } else {
            // Shown when a tap arrives while the bar is still visible from an earlier download.
            ToastUtil.showShortToast("请等待前一个文件下载完成");
        }
    }
}
