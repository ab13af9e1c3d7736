/*
 * Shows a searchable, folder-by-folder list of resources and downloads files from it. Every list
 * change goes through loadResources, which sends a SearchResourceEntity to SourceService on an IO
 * thread and fills the adapter on the main thread. Folder navigation keeps a stack of folder ids
 * in folderPath: folder taps arrive as Otto bus events and push onto it, the go-back view pops it,
 * and search or pull-to-refresh clear it. Download requests also arrive as bus events, and the
 * progress bar's visibility doubles as the flag that allows one download at a time. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.fenvonia.moduleresource.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.adapter.SearchResourceAdapter;
import com.fenvonia.moduleresource.bean.SearchResourceBean;
import com.fenvonia.moduleresource.constant.SourceService;
import com.fenvonia.moduleresource.entity.SearchResourceEntity;
import com.fenvonia.moduleresource.event.SearchResourceDownloadEvent;
import com.fenvonia.moduleresource.event.SearchResourceEvent;
import com.fenvonia.moduleresource.event.SearchResourceOpenFileEvent;
import com.squareup.otto.Subscribe;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter, so other modules can open this screen by its path string rather than by
 * class.
 */
@Route(path = "/resource/SearchResourceActivity")
public class SearchResourceActivity extends BaseActivity {
    /**
     * The bound view fields are package-private so the binding class in the same package can
     * assign them; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R2.id.tb_search_resource)
    Toolbar tbSearchResource;
    @BindView(R2.id.pb_search_resource)
    ProgressBar pbSearchResource;
    @BindView(R2.id.et_search_resource)
    EditText etSearchResource;
    @BindView(R2.id.iv_search_resource_search)
    ImageView ivSearchResourceSearch;
    @BindView(R2.id.tv_resource_search_go_back)
    TextView tvResourceSearchGoBack;
    @BindView(R2.id.rv_search_resource)
    RecyclerView rvSearchResource;
    @BindView(R2.id.ll_search_resource_no_data)
    LinearLayout llSearchResourceNoData;
    @BindView(R2.id.srl_search_resource)
    SwipeRefreshLayout srlSearchResource;

    private SearchResourceAdapter searchResourceAdapter;
    private LinearLayoutManager layoutManager;
    private SourceService sourceService;
    /**
     * Mirrors whether the swipe indicator is shown: set true when each request starts and false
     * when it answers or fails.
     */
    private boolean refreshing;
    /**
     * Last text taken from the search box, trimmed; null until the search button is first pressed,
     * and reused for every folder, go-back and post-download query.
     */
    private String searchName;
    /**
     * Stack of opened folder ids, top level first; the last entry is the folder on screen, and an
     * empty list means the top level.
     */
    private List<String> folderPath = new ArrayList<>();
    private String parentResId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_resource);
        ButterKnife.bind(this);
        tbSearchResource.setTitle("搜索资源");
        setSupportActionBar(tbSearchResource);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the line before, so it is not null
        // here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        srlSearchResource.setColorSchemeResources(R.color.colorAccent);
        // Lowers the spinner's end position to 24dp, converted to pixels for the screen density
        // (72px at a density of 3).
        srlSearchResource.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        srlSearchResource.setRefreshing(true);
        sourceService = HttpMethod.getInstance(LCApplication.getInstance()).create(SourceService.class);
        searchResourceAdapter = new SearchResourceAdapter<>(this);
        layoutManager = new LinearLayoutManager(this);
        rvSearchResource.setAdapter(searchResourceAdapter);
        rvSearchResource.setLayoutManager(layoutManager);
        // The first load lists the top level with no search text; the search box is only read when
        // the button is pressed.
        loadResources(createRootEntity());
        // The text of the search box becomes searchName, searched from the top level.
        ivSearchResourceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a blank or all-space box searches with an empty name.
                searchName = etSearchResource.getText().toString().trim();
                folderPath.clear();
                tvResourceSearchGoBack.setVisibility(View.GONE);
                loadResources(createSearchEntity(searchName, "0"));
            }
        });
        srlSearchResource.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted to the main looper, so it runs after onRefresh returns.
                // Refresh always goes back to the root query, which drops the search text even
                // though searchName keeps its value for later folder taps.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        tvResourceSearchGoBack.setVisibility(View.GONE);
                        folderPath.clear();
                        loadResources(createRootEntity());
                    }
                });
            }
        });
        BusProvider.getInstance().register(this);
    }

    @OnClick(R2.id.tv_resource_search_go_back)
    public void tvResourceSearchGoBackOnclick() {
        // With one folder open, going back means the top level of the current search. Otherwise
        // the parent is the second-to-last id: with folderPath [A, B, C] this loads B and leaves
        // [A, B].
        if (folderPath.size() == 1) {
            folderPath.clear();
            tvResourceSearchGoBack.setVisibility(View.GONE);
            loadResources(createSearchEntity(searchName, "0"));
        } else {
            loadResources(createSearchEntity(searchName, folderPath.get(folderPath.size() - 2)));
            // The pop comes after the request is built because removing first would shift the
            // index above one folder too high.
            folderPath.remove(folderPath.size() - 1);
        }
    }
    /**
     * Same fields as createSearchEntity with an empty name and parent "0", which is the id this
     * class uses for the top level; results are newest first by create_time.
     */
    private SearchResourceEntity createRootEntity() {
        SearchResourceEntity searchResourceEntity = new SearchResourceEntity();
        searchResourceEntity.setDate("");
        searchResourceEntity.setSearchName("");
        searchResourceEntity.setOrgType("0");
        searchResourceEntity.setParentResId("0");
        searchResourceEntity.setOrgId("");
        searchResourceEntity.setOrder("desc");
        searchResourceEntity.setSort("create_time");
        return searchResourceEntity;
    }

    /**
     * Query for the contents of folder parentResId filtered by searchName; every other field is
     * fixed to the same values as the root query.
     */
    private SearchResourceEntity createSearchEntity(String searchName, String parentResId) {
        SearchResourceEntity searchResourceEntity = new SearchResourceEntity();
        searchResourceEntity.setDate("");
        searchResourceEntity.setSearchName(searchName);
        searchResourceEntity.setOrgType("0");
        searchResourceEntity.setParentResId(parentResId);
        searchResourceEntity.setOrgId("");
        searchResourceEntity.setOrder("desc");
        searchResourceEntity.setSort("create_time");
        return searchResourceEntity;
    }
    /**
     * Turns the swipe indicator on, runs searchResource on an IO thread and handles its answer on
     * the main thread; the subscription is kept in compositeSubscription from BaseActivity.
     */
    private void loadResources(SearchResourceEntity searchResourceEntity) {
        refreshing = true;
        srlSearchResource.setRefreshing(refreshing);
        Subscription subscription = sourceService.searchResource(searchResourceEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Nothing to do on completion, since onNext or onError has already cleared the
                    // indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter keeps its current list, the no-data view is shown
                        // and the error goes to a snackbar.
                        refreshing = false;
                        srlSearchResource.setRefreshing(refreshing);
                        llSearchResourceNoData.setVisibility(View.VISIBLE);
                        ThrowableUtil.showSnackBar(e, rvSearchResource);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so each item is cast to SearchResourceBean; any
                        // other type would throw ClassCastException here.
                        handleResponse((SearchResourceBean) o);
                    }

                    public void handleResponse(SearchResourceBean searchResourceBean) {
                        refreshing = false;
                        srlSearchResource.setRefreshing(refreshing);
                        // Result code "00" is success, where a null or empty data list becomes an
                        // empty adapter plus the no-data view. "91" sends the user through
                        // ReLoginUtil.reLogin; any other code only stops the indicator and leaves
                        // the list and no-data view as they were.
                        if ("00".equals(searchResourceBean.getResultCd())) {
                            llSearchResourceNoData.setVisibility(View.GONE);
                            if (searchResourceBean.getData() == null || searchResourceBean.getData().isEmpty()) {
                                searchResourceAdapter.setList(new ArrayList());
                                llSearchResourceNoData.setVisibility(View.VISIBLE);
                            } else {
                                searchResourceAdapter.setList(searchResourceBean.getData());
                            }
                        } else if ("91".equals(searchResourceBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Bus handler for a folder tap: pushes the folder id, shows the go-back view and lists that
     * folder's contents under the current search text.
     */
    @Subscribe
    public void refreshOnFolderOnclick(SearchResourceEvent searchResourceEvent) {
        tvResourceSearchGoBack.setVisibility(View.VISIBLE);
        parentResId = searchResourceEvent.parentResId;
        folderPath.add(parentResId);
        loadResources(createSearchEntity(searchName, parentResId));
    }

    @Subscribe
    public void downloadFile(SearchResourceDownloadEvent event) {
        final String downloadUrl = event.downloadUrl;
        // A GONE progress bar means no download is running: onBefore shows it and onError or
        // onDownloaded hide it, so a request made while it is visible only gets a toast.
        if (pbSearchResource.getVisibility() == View.GONE) {
            OkHttpUtils.get().url(downloadUrl)
                    .build().execute(new FileCallBack(BaseConstant.FILE_DOWNLOAD_PATH,
                    downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length())) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    pbSearchResource.setVisibility(View.VISIBLE);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // progress is a fraction from 0 to 1, scaled by 100 and truncated: 0.425
                    // becomes 42.
                    pbSearchResource.setProgress((int) (progress * 100));
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    SnackBarUtil.show(pbSearchResource, "下载文件出错！", R.color.colorError);
                    pbSearchResource.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(File response, int id) {
                    onDownloaded(response, id);
                }

                public void onDownloaded(File response, int id) {
                    // Reloads the folder on top of folderPath so the list reflects the finished
                    // download.
                    loadResources(createSearchEntity(searchName, folderPath.isEmpty() ? "0"
                            : folderPath.get(folderPath.size() - 1)));
                    pbSearchResource.setVisibility(View.GONE);
                    new AlertDialogWrapper.Builder(SearchResourceActivity.this)
                            .setIcon(R.mipmap.icon_single_selected)
                            .setCancelable(true)
                            .setTitle("下载成功")
                            .setMessage("是否立即打开？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens using the download URL the event carried, not the File
                                    // passed to onResponse.
                                    FileUtil.openFile(downloadUrl);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        } else {
            ToastUtil.showShortToast("请等待前一个文件下载完成");
        }
    }

    @Subscribe
    public void openFile(SearchResourceOpenFileEvent event) {
        // Opens the file named by the event directly, with no download and no list reload.
        FileUtil.openFile(event.fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering folder, download and open events to the
        // destroyed activity.
        BusProvider.getInstance().unregister(this);
    }
}
