/*
 * Shows a horizontal row of classes and, below it, the resource files of the selected class, with
 * folders browsed through Otto events. A successful class list goes through showClasses to
 * loadResources, which fetches the root folder of classId. The first view creation,
 * pull-to-refresh and a class tap all take this path. Opening a folder pushes its id on
 * folderStack and the back text pops it, so the top of the stack names the folder being browsed
 * and an empty stack stands for the root "0". Downloads run one at a time, with the progress bar's
 * visibility serving as the busy flag.
 */
package com.fenvonia.moduleresource;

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
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleresource.adapter.ResourceAdapter;
import com.fenvonia.moduleresource.adapter.ResourceClassAdapter;
import com.fenvonia.moduleresource.bean.ClassBean;
import com.fenvonia.moduleresource.bean.SearchResourceBean;
import com.fenvonia.moduleresource.constant.SourceService;
import com.fenvonia.moduleresource.entity.ListClassEntity;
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

@Route(path = "/resource/ResourceFragment")
public class ResourceFragment extends Fragment {

    @BindView(R.id.rv_fragment_resource_class)
    RecyclerView rvFragmentResourceClass;
    @BindView(R.id.rv_fragment_resource_resource)
    RecyclerView rvFragmentResourceResource;
    @BindView(R.id.ll_fragment_resource_no_data)
    LinearLayout llFragmentResourceNoData;
    @BindView(R.id.srl_fragment_resource)
    SwipeRefreshLayout srlFragmentResource;
    @BindView(R.id.tv_fragment_go_back)
    TextView tvFragmentGoBack;
    @BindView(R.id.pb_fragment_resource)
    ProgressBar pbFragmentResource;

    private LinearLayoutManager classLayoutManager;
    private LinearLayoutManager resourceLayoutManager;

    private ResourceClassAdapter classAdapter;
    private ResourceAdapter resourceAdapter;

    private SourceService service;

    /**
     * Id of the selected class; it is sent as orgId in every resource request and handed to the
     * class adapter with the list.
     */
    private String classId;

    /**
     * Id of the most recently opened folder, set from ResourceEvent.
     */
    private String parentResId;

    //资源文件夹路径栈
    private List<String> folderStack = new ArrayList<>();

    private boolean loading;

    /**
     * Last successful class response; it is kept on the fragment instance, so a rebuilt view shows
     * the classes without fetching them again.
     */
    private ClassBean classBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource, container, false);
        ButterKnife.bind(this, view);
        initAdapters();

        service = HttpMethod.getInstance(LCApplication.getInstance()).create(SourceService.class);

        // The first view creation selects the first class. A rebuilt view also sets classId to the
        // first class, then reloads that class's root folder from the network.
        if (classBean == null) {
            srlFragmentResource.setColorSchemeResources(R.color.colorAccent);
            srlFragmentResource.setProgressViewOffset(false, 0, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            loadClasses(buildClassEntity(), true);
        } else {
            showClasses(true, classBean);
        }

        srlFragmentResource.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh returns to the root folder: the back text is hidden, the stack
                        // emptied, and the classes reloaded with selectFirst false, so the current
                        // classId is kept.
                        tvFragmentGoBack.setVisibility(View.GONE);
                        folderStack.clear();

                        loadClasses(buildClassEntity(), false);
                    }
                });
            }
        });

        rvFragmentResourceClass.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentResourceClass) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ResourceClassAdapter.ResourceClassViewHolder) {
                    ResourceClassAdapter.ResourceClassViewHolder holder = (ResourceClassAdapter.ResourceClassViewHolder) viewHolder;

                    // The spinner stays on until the resource request for the new class finishes,
                    // or until showClasses finds no classes.
                    srlFragmentResource.setRefreshing(true);

                    classId = holder.classId;
                    tvFragmentGoBack.setVisibility(View.GONE);
                    folderStack.clear();

                    // The classes are fetched again instead of loading resources directly;
                    // showClasses then loads the root folder of the tapped class, which
                    // selectFirst false leaves in classId.
                    loadClasses(buildClassEntity(), false);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
            }
        });

        //注册事件总线
        BusProvider.getInstance().register(this);

        return view;
    }

    /**
     * 初始化各种管理者和适配器
     */
    private void initAdapters() {
        classAdapter = new ResourceClassAdapter(getActivity());
        resourceAdapter = new ResourceAdapter(getActivity());

        classLayoutManager = new LinearLayoutManager(getActivity());
        // The class row scrolls horizontally; the resource list below it keeps the default
        // vertical orientation.
        classLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resourceLayoutManager = new LinearLayoutManager(getActivity());

        rvFragmentResourceClass.setAdapter(classAdapter);
        rvFragmentResourceResource.setAdapter(resourceAdapter);

        rvFragmentResourceClass.setLayoutManager(classLayoutManager);
        rvFragmentResourceResource.setLayoutManager(resourceLayoutManager);
    }

    /**
     * 构建获取班级信息的请求实体
     *
     * @return 获取班级信息的请求实体
     */
    private ListClassEntity buildClassEntity() {
        ListClassEntity entity = new ListClassEntity();
        entity.setSearchText("");

        return entity;
    }

    /**
     * 获取班级信息
     *
     * @param listClassEntity 获取班级信息的请求实体
     * @param selectFirst     是否回显选中第一个班级
     */
    private void loadClasses(ListClassEntity listClassEntity, final boolean selectFirst) {
        loading = true;
        Subscription subscription = service.listClass(listClassEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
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
                    public void onNext(Object o) {
                        handleClass((ClassBean) o);
                    }

                    private void handleClass(ClassBean data) {
                        // On success the spinner is left running, because showClasses goes on to a
                        // resource request that stops it.
                        if ("00".equals(data.getResultCd())) {
                            classBean = data;
                            showClasses(selectFirst, classBean);
                        } else {
                            loading = false;
                            srlFragmentResource.setRefreshing(loading);

                            llFragmentResourceNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 显示班级信息
     *
     * @param selectFirst 是否回显选中第一个班级
     * @param data        班级信息
     */
    private void showClasses(boolean selectFirst, ClassBean data) {
        llFragmentResourceNoData.setVisibility(View.GONE);
        // With no classes no resource request is sent, so the spinner must be stopped here; the
        // adapter gets an empty list and a null selection.
        if (data.getData() == null || data.getData().isEmpty()) {
            loading = false;
            srlFragmentResource.setRefreshing(loading);

            classAdapter.setList(new ArrayList<ClassBean.DataBean>(), null);
            llFragmentResourceNoData.setVisibility(View.VISIBLE);
        } else {
            // Example: a refresh with classId "c2" and selectFirst false keeps "c2", while
            // selectFirst true switches to the id at index 0.
            if (selectFirst) {
                classId = data.getData().get(0).getClassId();
            }

            classAdapter.setList(data.getData(), classId);
            loadResources(buildRootResourceEntity(classId));
        }
    }

    /**
     * 构建获取获取根目录资源文件信息的请求实体
     *
     * @param orgId 班级id
     * @return 获取根目录资源文件信息的请求实体
     */
    private SearchResourceEntity buildRootResourceEntity(String orgId) {
        SearchResourceEntity entity = new SearchResourceEntity();
        entity.setDate("");
        entity.setSearchName("");
        entity.setOrgType("0");
        // "0" is the root folder id, so this builds the same request as
        // buildFolderResourceEntity(orgId, "0").
        entity.setParentResId("0");
        entity.setOrgId(orgId);
        entity.setOrder("desc");
        entity.setSort("create_time");

        return entity;
    }

    /**
     * 构建获取文件夹资源文件信息的请求实体
     *
     * @param orgId         班级id
     * @param parentResId   父节点id
     * @return 获取文件夹资源文件信息的请求实体
     */
    private SearchResourceEntity buildFolderResourceEntity(String orgId, String parentResId) {
        SearchResourceEntity entity = new SearchResourceEntity();
        entity.setDate("");
        entity.setSearchName("");
        entity.setOrgType("0");
        entity.setParentResId(parentResId);
        entity.setOrgId(orgId);
        entity.setOrder("desc");
        entity.setSort("create_time");

        return entity;
    }

    /**
     * 加载资源文件信息
     *
     * @param entity 获取资源文件信息的请求实体
     */
    private void loadResources(SearchResourceEntity entity) {
        Subscription subscription = service.searchResource(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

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
                    public void onNext(Object o) {
                        handleResources((SearchResourceBean) o);
                    }

                    private void handleResources(SearchResourceBean data) {
                        loading = false;
                        srlFragmentResource.setRefreshing(loading);

                        // A non-"00" result code stops the spinner but leaves the current list and
                        // the no-data view unchanged.
                        if ("00".equals(data.getResultCd())) {
                            llFragmentResourceNoData.setVisibility(View.GONE);
                            // A null or empty list clears the adapter and shows the no-data view;
                            // otherwise the response list is handed to the adapter.
                            if (data.getData() == null || data.getData().isEmpty()) {
                                resourceAdapter.setList(new ArrayList<>());
                                llFragmentResourceNoData.setVisibility(View.VISIBLE);
                            } else {
                                resourceAdapter.setList(data.getData());
                            }
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 刷新资源文件信息
     *
     * @param event 文件夹事件
     */
    @Subscribe
    public void refreshOnFolderOnclick(ResourceEvent event) {
        // Example: opening folder "12" from the root makes the stack ["12"]; opening "34" inside
        // it makes ["12", "34"], and the back text is shown in both cases.
        tvFragmentGoBack.setVisibility(View.VISIBLE);

        parentResId = event.parentResId;
        folderStack.add(parentResId);

        loadResources(buildFolderResourceEntity(classId, parentResId));
    }

    /**
     * 下载文件
     *
     * @param event 下载文件事件
     */
    @Subscribe
    public void downloadFile(DownloadFileEvent event) {
        final String downloadUrl = event.downloadUrl;
        // A visible progress bar means a download is running, so a second request only gets a
        // toast.
        if (pbFragmentResource.getVisibility() == View.GONE) {
            OkHttpUtils
                    .get()
                    .url(downloadUrl)
                    .build()
                    .execute(new FileCallBack(BaseConstant.FILE_DOWNLOAD_PATH,
                            downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length())) {

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            pbFragmentResource.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // The progress fraction becomes a percentage, e.g. 0.375 gives 37
                            // after truncation.
                            pbFragmentResource.setProgress((int) (100 * progress));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            SnackBarUtil.show(pbFragmentResource, "下载文件出错！", R.color.colorError);

                            // Hiding the bar also frees the busy flag checked at the start of
                            // downloadFile.
                            pbFragmentResource.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // The folder now being browsed is listed again, the top of the stack
                            // or the root "0" when the stack is empty.
                            loadResources(buildFolderResourceEntity(classId, folderStack.isEmpty() ? "0" : folderStack.get(folderStack.size() - 1)));
                            pbFragmentResource.setVisibility(View.GONE);
                            new AlertDialogWrapper.Builder(getActivity())
                                    .setIcon(R.mipmap.icon_single_selected)
                                    .setCancelable(true)
                                    .setTitle("下载成功")
                                    .setMessage("是否立即打开？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // The positive button passes the download URL, not the
                                            // saved path, to FileUtil.openFile.
                                            FileUtil.openFile(downloadUrl);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
        } else {
            ToastUtil.showShortToast("请等待前一个文件下载完成");
        }
    }

    /**
     * 打开文件
     *
     * @param event 打开文件事件
     */
    @Subscribe
    public void openFile(OpenFileEvent event) {
        // Delegates to FileUtil.openFile with the event's fileName.
        FileUtil.openFile(event.fileName);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in onCreateView, once per view lifetime.
        super.onDestroyView();

        //反注册事件总线
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.tv_fragment_go_back)
    public void tvFragmentGoBackOnclick() {
        // With one folder on the stack, going back means the root: the stack is emptied, the back
        // text hidden and folder "0" listed.
        if (folderStack.size() == 1) {
            folderStack.clear();
            tvFragmentGoBack.setVisibility(View.GONE);

            loadResources(buildFolderResourceEntity(classId, "0"));
        } else {
            // Otherwise the parent is the second-to-last entry. Example: with stack ["12", "34",
            // "56"], folder "34" is loaded and "56" is popped, leaving ["12", "34"].
            loadResources(buildFolderResourceEntity(classId, folderStack.get(folderStack.size() - 2)));

            folderStack.remove(folderStack.size() - 1);
        }
    }
}
