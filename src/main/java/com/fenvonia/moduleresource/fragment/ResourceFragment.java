/*
 * Shows a horizontal strip of classes and, below it, the resource list for the selected class,
 * both fetched through SourceService on an IO thread with results handled on the main thread.
 * Loading runs as a chain: loadClass stores the ClassBean, showClasses picks a class, and
 * loadResources fills the list and stops the refresh spinner. Folder navigation arrives as Otto
 * ResourceEvents that push ids onto folderStack. The back button pops the stack, while refresh or
 * a class change clears it. A DownloadFileEvent calls the server and fetches the file with OkHttp,
 * and the progress bar's visibility allows one download at a time.
 */
package com.fenvonia.moduleresource.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.adapter.ResourceAdapter;
import com.fenvonia.moduleresource.adapter.ResourceClassAdapter;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.moduleresource.bean.SearchResourceBean;
import com.fenvonia.moduleresource.constant.SourceService;
import com.fenvonia.moduleresource.entity.DownloadResourceEntity;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.fenvonia.moduleresource.entity.SearchResourceEntity;
import com.fenvonia.moduleresource.event.DownloadFileEvent;
import com.fenvonia.moduleresource.event.OpenFileEvent;
import com.fenvonia.moduleresource.event.ResourceEvent;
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
 * ARouter path under which this fragment is looked up.
 */
@Route(path = "/resource/ResourceFragment")
public class ResourceFragment extends Fragment {

    @BindView(R2.id.tv_fragment_go_back)
    TextView tvFragmentGoBack;
    @BindView(R2.id.rv_fragment_resource_class)
    RecyclerView rvFragmentResourceClass;
    @BindView(R2.id.pb_fragment_resource)
    ProgressBar pbFragmentResource;
    @BindView(R2.id.rv_fragment_resource_resource)
    RecyclerView rvFragmentResourceResource;
    @BindView(R2.id.ll_fragment_resource_no_data)
    LinearLayout llFragmentResourceNoData;
    @BindView(R2.id.srl_fragment_resource)
    SwipeRefreshLayout srlFragmentResource;

    // 资源分类相关
    private ClassBean classBean;
    /**
     * Adapter for the horizontal class strip; setList receives the classes together with the
     * selected classId to mark.
     */
    private ResourceClassAdapter classAdapter;
    private LinearLayoutManager classLayoutManager;
    // 搜索到的资源相关变量
    private ResourceAdapter resourceAdapter;
    private LinearLayoutManager resourceLayoutManager;
    // 记录资源文件夹的层次关系
    private List<String> folderStack = new ArrayList<>();
    // 总服务
    private SourceService sourceService;


    /**
     * Passed to setRefreshing. loadClass sets it true, and each end of the load chain sets it
     * false, which stops the spinner.
     */
    private boolean loading;
    /**
     * The selected class id, used as orgId in every resource query; it is replaced by the first
     * class when selectFirst is true, or by a tapped class.
     */
    private String classId;
    /**
     * The id from the most recent ResourceEvent; at that point it is also the top of folderStack.
     */
    private String parentResId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource, container, false);
        ButterKnife.bind(this, view);
        initView();

        // Created on every onCreateView; the loads below use it, so it must be set before them.
        sourceService = HttpMethod.getInstance(LCApplication.getInstance()).create(SourceService.class);
        srlFragmentResource.setColorSchemeResources(R.color.colorAccent);
        // The spinner's end offset is 24dp converted to pixels for the current display.
        srlFragmentResource.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        // Fields outlive the view, so when the view is recreated the cached ClassBean is reused
        // without a network call. selectFirst true still resets classId to the first class and
        // reloads its root folder.
        if (classBean == null) {
            loadClass(createClassQuery(), true);
        } else {
            showClasses(true, classBean);
        }

        srlFragmentResource.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset runs on a later pass of the main looper, not inside the refresh
                // callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        tvFragmentGoBack.setVisibility(View.GONE);
                        folderStack.clear();
                        // Reloads the classes with selectFirst false, so the current classId stays
                        // selected and its root folder is listed again.
                        loadClass(createClassQuery(), false);
                    }
                });
            }
        });

        rvFragmentResourceClass.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentResourceClass) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof ResourceClassAdapter.ResourceClassViewHolder) {
                    ResourceClassAdapter.ResourceClassViewHolder holder = (ResourceClassAdapter.ResourceClassViewHolder) vh;
                    // The spinner is started here because the class request itself never raises
                    // the indicator.
                    srlFragmentResource.setRefreshing(true);
                    classId = holder.classId;
                    // 一旦班级分类改变,回退按钮隐藏,回退栈清空
                    tvFragmentGoBack.setVisibility(View.GONE);
                    folderStack.clear();
                    // The whole class list is requested again, not just the resources; with
                    // selectFirst false the tapped classId carries through into showClasses.
                    loadClass(createClassQuery(), false);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // its view exists.
        BusProvider.getInstance().register(this);
        return view;
    }

    private void initView() {
        classAdapter = new ResourceClassAdapter<ClassBean.DataBean>(getActivity());
        resourceAdapter = new ResourceAdapter<SearchResourceBean.DataBean>(getActivity());
        classLayoutManager = new LinearLayoutManager(getActivity());
        // Classes scroll horizontally; resources use the default vertical layout.
        classLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resourceLayoutManager = new LinearLayoutManager(getActivity());

        rvFragmentResourceClass.setAdapter(classAdapter);
        rvFragmentResourceResource.setAdapter(resourceAdapter);
        rvFragmentResourceClass.setLayoutManager(classLayoutManager);
        rvFragmentResourceResource.setLayoutManager(resourceLayoutManager);
    }

    private ListClassEntity createClassQuery() {
        ListClassEntity listClassEntity = new ListClassEntity();
        listClassEntity.setSearchText("");
        return listClassEntity;
    }

    /**
     * Starts the load chain. Only result code "00" counts as success: the ClassBean is cached and
     * showClasses continues to the resource load. Any other code only stops the spinner and leaves
     * the lists as they were. A failed request stops the spinner and also shows the no-data panel.
     */
    private void loadClass(final ListClassEntity listClassEntity, final boolean selectFirst) {
        loading = true;
        Subscription subscription = sourceService.listClass(listClassEntity)
                // 在IO线程中发起请求
                .subscribeOn(Schedulers.io())
                // 在主线程中处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        srlFragmentResource.setRefreshing(loading);
                        llFragmentResourceNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ClassBean classBeans) {
                        onClassLoaded(classBeans);
                    }

                    public void onClassLoaded(ClassBean classBeans) {
                        if ("00".equals(classBeans.getResultCd())) {
                            classBean = classBeans;
                            showClasses(selectFirst, classBean);
                        } else {
                            loading = false;
                            srlFragmentResource.setRefreshing(loading);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * Example: with three classes and selectFirst true, the first class's id is selected, marked
     * in the strip, and its root folder is loaded. An empty or missing list clears the strip with
     * a null selection, shows the no-data panel and stops the spinner here, since no resource load
     * follows.
     */
    private void showClasses(boolean selectFirst, ClassBean classBeans) {
        llFragmentResourceNoData.setVisibility(View.GONE);
        if (classBeans.getData() != null && !classBeans.getData().isEmpty()) {
            if (selectFirst) {
                classId = classBeans.getData().get(0).getClassId();
            }
            classAdapter.setList(classBeans.getData(), classId);
            loadResources(createResourceQuery(classId));
        } else {
            loading = false;
            srlFragmentResource.setRefreshing(loading);
            classAdapter.setList(new ArrayList<ClassBean.DataBean>(), null);
            llFragmentResourceNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Root-level query with parentResId "0", sorted newest first by create_time; it matches
     * createChildResourceQuery(orgId, "0").
     */
    private SearchResourceEntity createResourceQuery(String orgId) {
        SearchResourceEntity searchResourceEntity = new SearchResourceEntity();
        searchResourceEntity.setDate("");
        searchResourceEntity.setSearchName("");
        searchResourceEntity.setOrgType("0");
        searchResourceEntity.setParentResId("0");
        searchResourceEntity.setOrgId(orgId);
        searchResourceEntity.setOrder("desc");
        searchResourceEntity.setSort("create_time");
        return searchResourceEntity;
    }

    /**
     * Has the same fields as the root query except the parent folder id.
     */
    private SearchResourceEntity createChildResourceQuery(String orgId, String parentId) {
        SearchResourceEntity searchResourceEntity = new SearchResourceEntity();
        searchResourceEntity.setDate("");
        searchResourceEntity.setSearchName("");
        searchResourceEntity.setOrgType("0");
        searchResourceEntity.setParentResId(parentId);
        searchResourceEntity.setOrgId(orgId);
        searchResourceEntity.setOrder("desc");
        searchResourceEntity.setSort("create_time");
        return searchResourceEntity;
    }

    /**
     * Does not raise the spinner itself, but any response stops it. A "00" response replaces the
     * list and shows the no-data panel when the list is empty; any other code leaves the list and
     * panel untouched. On failure the panel appears over the old list.
     */
    private void loadResources(SearchResourceEntity entity) {
        Subscription subscription = sourceService.searchResource(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchResourceBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        srlFragmentResource.setRefreshing(loading);
                        llFragmentResourceNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(SearchResourceBean searchResourceBean) {
                        onResourcesLoaded(searchResourceBean);
                    }

                    public void onResourcesLoaded(SearchResourceBean searchResourceBeen) {
                        loading = false;
                        srlFragmentResource.setRefreshing(loading);
                        if ("00".equals(searchResourceBeen.getResultCd())) {
                            llFragmentResourceNoData.setVisibility(View.GONE);
                            if (searchResourceBeen.getData() != null && !searchResourceBeen
                                    .getData().isEmpty()) {
                                resourceAdapter.setList(searchResourceBeen.getData());
                            } else {
                                resourceAdapter.setList(new ArrayList<SearchResourceBean
                                        .DataBean>());
                                llFragmentResourceNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * Opens a folder: shows the back button, pushes the id and lists its children. Example:
     * opening A and then B leaves folderStack as [A, B] with B's contents shown.
     */
    @Subscribe
    public void refreshOnFolderOnclick(ResourceEvent event) {
        tvFragmentGoBack.setVisibility(View.VISIBLE);
        parentResId = event.parentResId;
        folderStack.add(parentResId);
        loadResources(createChildResourceQuery(classId, parentResId));
    }

    /**
     * The progress bar's visibility is the busy flag, and GONE means no download is running. It
     * turns VISIBLE in onBefore and goes back to GONE on error or on completion.
     */
    @Subscribe
    public void downloadFile(DownloadFileEvent event) {
        // 禁止下载文件过程中再次点击下载按钮

        DownloadResourceEntity downloadResourceEntity = event.downloadResourceEntity;
        final String fileId = downloadResourceEntity.getResourceFileId();
        if (pbFragmentResource.getVisibility() == View.GONE) {
            // Sends the entity through sourceService.downloadResource. The response is checked
            // only for code "91", which calls ReLoginUtil.reLogin, and errors are ignored. The
            // file transfer below starts at once without waiting for this call.
            Subscription subscription = sourceService.downloadResource(downloadResourceEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResultBean resultBean) {
                            onDownloaded(resultBean);
                        }

                        public void onDownloaded(ResultBean resultBean) {
                            if ("91".equals(resultBean.getResultCd())) {
                                ReLoginUtil.reLogin();
                            }
                        }
                    });
            ((BaseActivity) getActivity()).compositeSubscription.add(subscription);

            // fileId serves as the download address. The saved name is the text after its last
            // slash, so x/y/report.pdf becomes report.pdf; a string with no slash is kept whole,
            // because lastIndexOf returns -1.
            OkHttpUtils.get().url(fileId).build()
                    .execute(new FileCallBack(BaseConstant.FILE_DOWNLOAD_PATH, fileId.substring
                            (fileId.lastIndexOf("/") + 1, fileId.length())) {
                        @Override
                        public void onResponse(File response, int id) {
                            onFileDownloaded(response, id);
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            pbFragmentResource.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // Progress arrives as a fraction, so 0.42 becomes 42.
                            pbFragmentResource.setProgress((int) (100 * progress));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Shows the error and frees the busy flag, so another download can
                            // start.
                            SnackBarUtil.show(pbFragmentResource, "下载文件出错！", R.color
                                    .colorError);
                            pbFragmentResource.setVisibility(View.GONE);
                        }

                        public void onFileDownloaded(File response, int id) {
                            // 下载完成后刷新资源列表
                            if (folderStack.isEmpty()) {
                                loadResources(createChildResourceQuery(classId, "0"));
                            } else {
                                loadResources(createChildResourceQuery(classId, folderStack.get
                                        (folderStack.size() - 1)));
                            }
                            pbFragmentResource.setVisibility(View.GONE);
                            // Asks whether to open the file now; confirming passes fileId, the
                            // same string used as the download address, to FileUtil.openFile.
                            new AlertDialogWrapper.Builder(getActivity()).setIcon(R.mipmap
                                    .icon_single_selected).setCancelable(true)
                                    .setTitle("下载成功")
                                    .setMessage("是否立即打开？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FileUtil.openFile(fileId);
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
            // Reached while the progress bar is visible, so after the toast the event is dropped.
            ToastUtil.showShortToast("请等待前一个文件下载完成");
        }
    }

    @Subscribe
    public void openFile(OpenFileEvent event) {
        // Delegates directly, with no check of the name here.
        FileUtil.openFile(event.fileName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus delivery once the views are gone; the next onCreateView registers again.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Within this class, pushing a folder shows the back button and each clear of folderStack
     * hides it. With one entry, this returns to the root and hides the button. Otherwise it lists
     * the second-to-last folder and then pops. Example: [A, B, C] lists B and leaves [A, B].
     */
    @OnClick(R2.id.tv_fragment_go_back)
    public void tvFragmentGoBackOnclick() {
        if (folderStack.size() == 1) {
            folderStack.clear();
            tvFragmentGoBack.setVisibility(View.GONE);
            loadResources(createChildResourceQuery(classId, "0"));
        } else {
            loadResources(createChildResourceQuery(classId, folderStack.get(folderStack.size() -
                    2)));
            folderStack.remove(folderStack.size() - 1);
        }
    }
}
