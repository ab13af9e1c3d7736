/*
 * Shows a swipe-refreshable list of classes and registers push tags from it. onCreateView binds
 * the views and wires the adapter. It then either redraws the cached classBean or requests the
 * list, with an empty search text, on an IO thread. A "00" response is cached and passed to
 * showClassList. showClassList toggles the no-data view and fills the adapter. It also builds a
 * tag set from the class ids plus "MSA" followed by the IDENTIFIED preference, stores the tags
 * comma-joined and hands the set to the JpushUtil handler. Tapping a row opens
 * ClassDetailActivity. Each subscription joins the host activity's compositeSubscription, so the
 * host must be a BaseActivity.
 */
package com.fenvonia.moduleclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.jpush.JpushUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.moduleclass.activity.ClassDetailActivity;
import com.fenvonia.moduleclass.adapter.ClassAdapter;
import com.fenvonia.moduleclass.bean.ClassBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.ListClassEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/class/ClassFragment")
public class ClassFragment extends Fragment {
    /**
     * These fields are filled by ClassFragment_ViewBinding through ButterKnife.bind, so they
     * cannot be private.
     */
    @BindView(R2.id.rv_fragment_class)
    RecyclerView rvFragmentClass;
    @BindView(R2.id.ll_fragment_class_no_data)
    LinearLayout llFragmentClassNoData;
    @BindView(R2.id.srl_fragment_class)
    SwipeRefreshLayout srlFragmentClass;

    /**
     * Holds the last successful response, so a recreated view reuses it without another request
     * while this fragment instance lives.
     */
    private ClassBean classBean;

    ClassAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Set to true when a request starts and to false when a result or error arrives; the spinner
     * is driven from it.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(LCApplication.getInstance());
        adapter = new ClassAdapter(getActivity());
        rvFragmentClass.setLayoutManager(layoutManager);
        rvFragmentClass.setAdapter(adapter);

        // classService must be assigned here, before the requestClassList call a few lines below
        // uses it.
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);

        // The first load shows the spinner at once; its end offset is 24dp converted to pixels,
        // for example 72px at density 3.0.
        if (classBean == null) {
            srlFragmentClass.setColorSchemeResources(R.color.colorAccent);
            srlFragmentClass.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            srlFragmentClass.setRefreshing(true);
            requestClassList(buildListEntity());
        } else {
            showClassList(classBean);
        }

        srlFragmentClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //切换至主线程执行
                new Handler().post(new Runnable() {    //android.os.Handler
                    @Override
                    public void run() {
                        srlFragmentClass.setRefreshing(true);
                        requestClassList(buildListEntity());
                    }
                });
            }
        });

        rvFragmentClass.addOnItemTouchListener(new OnRecyclerItemClickListener(rvFragmentClass) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only ClassViewHolder rows respond; taps on other holder types are ignored.
                if (vh instanceof ClassAdapter.ClassViewHolder) {
                    ClassAdapter.ClassViewHolder holder = (ClassAdapter.ClassViewHolder) vh;
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    intent.putExtra("classId", holder.classId);
                    intent.putExtra("from", "class");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        return view;
    }

    private ListClassEntity buildListEntity() {
        ListClassEntity entity = new ListClassEntity();
        // Every request, both initial and on refresh, is sent with an empty search text.
        entity.setSearchText("");
        return entity;
    }

    ClassService classService;

    private void requestClassList(final ListClassEntity entity) {
        loading = true;
        Subscription subscription = classService.listClass(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner stops and the no-data view shows, but the adapter
                        // keeps whatever list it had.
                        loading = false;
                        srlFragmentClass.setRefreshing(loading == true);
                        llFragmentClassNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object o) {
                        ClassBean classBean = (ClassBean) o;
                        handleClassResult(classBean);
                    }

                    private void handleClassResult(ClassBean o) {
                        loading = false;
                        // loading was just set to false, so this always stops the spinner.
                        srlFragmentClass.setRefreshing(loading == true);

                        // Any other code leaves the cached bean, the list and the no-data view as
                        // they were.
                        if ("00".equals(o.getResultCd())) {
                            classBean = o;
                            showClassList(classBean);
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void showClassList(ClassBean classBean) {
        // The no-data view is hidden first and shown again only for a null or empty list.
        llFragmentClassNoData.setVisibility(View.GONE);
        if (classBean.getData() == null) {
            adapter.setList(new ArrayList<ClassBean.DataBean>());
            llFragmentClassNoData.setVisibility(View.VISIBLE);
        } else {
            adapter.setList(classBean.getData());
            if (classBean.getData().isEmpty()) {
                llFragmentClassNoData.setVisibility(View.VISIBLE);
            } else {
                // The HashSet drops duplicate ids, and its iteration order is unspecified, so the
                // tag order in the joined string is not fixed.
                Set set = new HashSet();
                for (ClassBean.DataBean dataBean : classBean.getData()) {
                    set.add(dataBean.getClassId() + "");
                }
                if (PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED") != null && !TextUtils.isEmpty(PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED"))) {
                    set.add("MSA" + PreferencesUtils.getString(LCApplication.getInstance(), "IDENTIFIED"));
                }
                String tag = new String();
                for (Object tagValue : set) {
                    tag += (String) tagValue + ",";
                }
                // The set holds at least one id here, so the string ends with a comma that this
                // removes; ids 5 and 7 with IDENTIFIED "9" give, for example, "5,7,MSA9".
                tag = tag.substring(0, tag.length() - 1);
                PreferencesUtils.putString(LCApplication.getInstance(), "tag", tag);
                // 1002: set the push tags
                JpushUtil.mHandler.sendMessage(JpushUtil.mHandler.obtainMessage(1002, set));
            }
        }
    }
}
