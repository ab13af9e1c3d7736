/*
 * Shows the user's class list in a pull-to-refresh RecyclerView, with a two-column grid on tablets
 * and one column on phones. loadClasses fetches the list through ClassService on an IO thread and
 * handles the result on the main thread, where a "00" response is cached in classBean and drawn by
 * showClasses. A recreated view reuses that cache without a request, while the first view loads
 * with the spinner showing. showClasses also joins the class ids into a tag string, saves it and
 * passes the tag set to JpushUtil's handler. A swipe or a RefreshClassEvent reloads the list, and
 * tapping a row opens ClassDetailActivity for that class.
 */
package com.fenvonia.moduleclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.RefreshClassEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.jpush.JpushUtil;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.activity.ClassDetailActivity;
import com.fenvonia.moduleclass.adapter.ClassAdapter;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers the fragment under this ARouter path so it can be looked up by that string.
 */
@Route(path = "/class/ClassFragment")
public class ClassFragment extends Fragment {

    @BindView(R.id.rv_fragment_class)
    RecyclerView rvFragmentClass;
    @BindView(R.id.ll_fragment_class_no_data)
    LinearLayout llFragmentClassNoData;
    @BindView(R.id.srl_fragment_class)
    SwipeRefreshLayout srlFragmentClass;
    ClassAdapter adapter;
    ClassService classService;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Last response whose result code was "00". It stays on the fragment instance, so a recreated
     * view shows it again instead of requesting it.
     */
    private ClassBean classBean;
    /**
     * Set true when loadClasses starts and false when a result or an error arrives; the false
     * value is what turns the spinner off.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        adapter = new ClassAdapter(getActivity());
        // The choice is made once per view creation; both managers are built, but only one is
        // attached.
        if (SizeUtil.isTabletDevice()) {
            //平板
            rvFragmentClass.setLayoutManager(gridLayoutManager);
        } else {
            //手机
            rvFragmentClass.setLayoutManager(linearLayoutManager);
        }
        rvFragmentClass.setAdapter(adapter);

        // A new service proxy is made each time the view is created; loadClasses needs it, so it
        // must be assigned before the first load below.
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);
        if (classBean == null) {
            srlFragmentClass.setColorSchemeResources(R.color.colorAccent);
            // Converts 24dp to pixels for the spinner's end offset, truncated to int; at density
            // 3.0 this gives 72 px.
            srlFragmentClass.setProgressViewOffset(false, 0, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            srlFragmentClass.setRefreshing(true);
            loadClasses(createDefaultEntity());
        } else {
            showClasses(classBean);
        }

        srlFragmentClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers the reload to a later main-thread message, after the refresh
                // callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlFragmentClass.setRefreshing(true);
                        loadClasses(createDefaultEntity());
                    }
                });
            }
        });

        rvFragmentClass.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentClass) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only ClassViewHolder carries a classId; taps on other holder types are ignored.
                if (vh instanceof ClassAdapter.ClassViewHolder) {
                    ClassAdapter.ClassViewHolder viewHolder = (ClassAdapter.ClassViewHolder) vh;
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    intent.putExtra("classId", viewHolder.classId);
                    // The receiving activity must read these same keys, "classId" and "from".
                    intent.putExtra("from", "class");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        // Registration makes refreshClass receive bus events; it is paired with the unregister in
        // onDestroyView, so each view creation registers once.
        BusProvider.getInstance().register(this);

        return view;
    }

    /**
     * 创建班级列表请求实体
     */
    private ListClassEntity createDefaultEntity() {
        // Only the search text is set, to empty; all other request fields keep whatever values
        // ListClassEntity starts with.
        ListClassEntity entity = new ListClassEntity();
        entity.setSearchText("");
        return entity;
    }


    /**
     * 获取班级列表数据
     */
    private void loadClasses(ListClassEntity listClassEntity) {
        loading = true;
        Observable<ClassBean> observable = classService.listClass(listClassEntity);
        // The request runs on the IO scheduler, and results come back on the main thread, because
        // the callbacks change views.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner stops and the no-data view appears, but the
                        // adapter keeps whatever list it already held.
                        loading = false;
                        srlFragmentClass.setRefreshing(loading);
                        llFragmentClassNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ClassBean classBean) {
                        handleResult(classBean);
                    }

                    public void handleResult(ClassBean classBean) {
                        loading = false;
                        srlFragmentClass.setRefreshing(loading);
                        // Any other result code stops the spinner but leaves the cache, the list
                        // and the no-data view unchanged.
                        if ("00".equals(classBean.getResultCd())) {
                            ClassFragment.this.classBean = classBean;
                            showClasses(ClassFragment.this.classBean);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 显示班级列表数据
     */
    private void showClasses(ClassBean classBean) {
        // Hidden first, then shown again only in the null or empty cases below.
        llFragmentClassNoData.setVisibility(View.GONE);
        // Null data is treated like an empty list, so the adapter is given a new empty list rather
        // than null.
        if (classBean.getData() == null) {
            adapter.setList(new ArrayList<ClassBean.DataBean>());
            llFragmentClassNoData.setVisibility(View.VISIBLE);
        } else {
            adapter.setList(classBean.getData());
            if (classBean.getData().isEmpty()) {
                llFragmentClassNoData.setVisibility(View.VISIBLE);
            } else {
                //极光推送设置tag的代码
                Set<String> tagSet = new HashSet<>();
                // Each class id becomes a string tag; equal ids collapse into one entry because
                // this is a set.
                for (ClassBean.DataBean classItemBean : classBean.getData()) {
                    tagSet.add(classItemBean.getClassId() + "");
                }

                // The stored "IDENTIFIED" value is added with the "MSA" prefix only when it is
                // present and non-empty.
                if (PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED") != null && !TextUtils.isEmpty(PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED"))) {
                    tagSet.add("MSA" + PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED"));
                }

                // The tags are joined with a trailing comma after each one. For ids 12 and 7 this
                // gives "12,7," (order follows HashSet iteration), and the trim below makes it
                // "12,7".
                String tag = new String();
                for (String itemTage : tagSet) {
                    tag = tag + itemTage + ",";
                }
                // The data list is not empty here, so the set holds at least one tag and the
                // string has a trailing comma to drop.
                tag = tag.substring(0, tag.length() - 1);

                //保存tag
                PreferencesUtils.putString(LCApplication.getInstance(), "tag", tag);

                // The tag set is sent as the message object with what = 1002 to the static handler
                // in JpushUtil.
                JpushUtil.mHandler.sendMessage(JpushUtil.mHandler.obtainMessage(1002, tagSet));
            }
        }
    }

    /**
     * Reloads without calling setRefreshing(true) first; the spinner is only set false when the
     * result or error arrives.
     */
    @Subscribe
    public void refreshClass(RefreshClassEvent event) {
        loadClasses(createDefaultEntity());
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears down the view, matching the register in
        // onCreateView.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }
}
