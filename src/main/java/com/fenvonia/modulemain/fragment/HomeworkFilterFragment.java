/*
 * Offers the same class and subject filter grids as the course filter, reusing its
 * fragment_course_filter layout and the same two server requests, but reports the choice as a
 * HomeworkFilterEvent. onCreateView creates the service and starts both loads; each successful
 * reply, delivered on the main thread, installs a fresh adapter with nothing selected and the flag
 * false. Arrow taps switch a loaded grid between its collapsed and expanded list, reset reloads
 * both, and complete posts the drawer-close event and then the selected class and subject ids. The
 * two adapters stay null until their request succeeds, and the handlers that use them check for
 * that.
 */
package com.fenvonia.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.HomeworkFilterEvent;
import com.fenvonia.extra.event.MainDrawerCloseEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulemain.R;
import com.fenvonia.modulemain.R2;
import com.fenvonia.modulemain.adapter.ClassFilterAdapter;
import com.fenvonia.modulemain.adapter.SubjectFilterAdapter;
import com.fenvonia.modulemain.bean.ListGatherRefClassBean;
import com.fenvonia.modulemain.bean.ListGatherRefSubjectBean;
import com.fenvonia.modulemain.constant.MainService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkFilterFragment extends Fragment{

    @BindView(R2.id.tv_class_filter_title)
    TextView tvClassFilterTitle;
    @BindView(R2.id.iv_class_drawer)
    ImageView ivClassDrawer;
    @BindView(R2.id.rl_class_filter)
    RecyclerView rlClassFilter;
    @BindView(R2.id.tv_subject_filter_title)
    TextView tvSubjectFilterTitle;
    @BindView(R2.id.iv_subject_drawer)
    ImageView ivSubjectDrawer;
    @BindView(R2.id.rl_subject_filter)
    RecyclerView rlSubjectFilter;
    @BindView(R2.id.tv_reset)
    TextView tvReset;
    @BindView(R2.id.tv_complate)
    TextView tvComplate;

    /**
     * Null until a "00" reply arrives; each later success discards the old adapter along with its
     * selections.
     */
    private ClassFilterAdapter classFilterAdapter;
    private SubjectFilterAdapter subjectFilterAdapter;
    /**
     * Reassigned by both load replies, each time with a new three-column manager that goes
     * straight to the grid being filled.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Kept from the last successful reply because the arrow handlers pass these same lists back to
     * setList when toggling.
     */
    private List<ListGatherRefClassBean.ClassVoListBean> classVoList;
    private List<ListGatherRefSubjectBean.SubjectVoListBean> subjectVoList;
    private MainService mainService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_filter, container, false);
        ButterKnife.bind(this, view);

        // Created in onCreateView ahead of loadFilters, which depends on it for both requests.
        mainService = HttpMethod.getInstance(LCApplication.getInstance()).create(MainService.class);

        loadFilters();
        return view;
    }

    private void loadFilters(){
        loadClassFilter();
        loadSubjectFilter();
    }

    private void loadClassFilter() {
        // Network work runs on the io scheduler and the reply is observed on the main thread,
        // where the views can be changed; onNext casts the untyped value to the class bean.
        // Afterwards the Subscription is handed to the host activity's compositeSubscription, so
        // the host must be a BaseActivity.
        Subscription cs = mainService.listGatherRefClass(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a snackbar appears, anchored on the class grid; the grid keeps
                // whatever it showed before.
                ThrowableUtil.showSnackBar(e, rlClassFilter);
            }

            @Override
            public void onNext(Object o) {
                handleClassBean((ListGatherRefClassBean) o);
            }

            public void handleClassBean(ListGatherRefClassBean bean){
                // "00" rebuilds the class grid and "91" asks for a new login; other codes leave
                // everything unchanged.
                if ("00".equals(bean.getResultCd())){
                    // All flags start false, one per class; with 4 classes the list is [false,
                    // false, false, false] and the grid shows a row of 3 and a row of 1.
                    List<Boolean> selected=new ArrayList<>();
                    for (ListGatherRefClassBean.ClassVoListBean classVoList : bean.getClassVoList()){
                        selected.add(false);
                    }
                    classFilterAdapter=new ClassFilterAdapter(getActivity(), selected);
                    gridLayoutManager=new GridLayoutManager(getActivity(), 3);
                    rlClassFilter.setAdapter(classFilterAdapter);
                    rlClassFilter.setLayoutManager(gridLayoutManager);
                    classVoList = bean.getClassVoList();
                    // Passing false together with the down arrow below keeps the arrow and the
                    // adapter's flag in step after every load.
                    classFilterAdapter.setList(classVoList,false);
                    ivClassDrawer.setImageResource(R.mipmap.arrow_down);
                } else if ("91".equals(bean.getResultCd())) {
                    ReLoginUtil.reLogin();
                }
            }
        });

        ((BaseActivity) getActivity()).compositeSubscription.add(cs);
    }

    private void loadSubjectFilter(){
        // Mirrors loadClassFilter for the subject grid; the two requests are independent, so their
        // replies may arrive in either order.
        Subscription cs = mainService.listGatherRefSubject(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ThrowableUtil.showSnackBar(e, rlSubjectFilter);
            }

            @Override
            public void onNext(Object o) {
                handleSubjectBean((ListGatherRefSubjectBean) o);
            }

            public void handleSubjectBean(ListGatherRefSubjectBean bean){
                // Same codes as the class reply: "00" installs a new subject adapter with every
                // flag false, and "91" calls reLogin.
                if ("00".equals(bean.getResultCd())){
                    List<Boolean> selected=new ArrayList<>();
                    for (ListGatherRefSubjectBean.SubjectVoListBean subjectVoList : bean.getSubjectVoList()){
                        selected.add(false);
                    }
                    subjectFilterAdapter=new SubjectFilterAdapter(getActivity(), selected);
                    gridLayoutManager=new GridLayoutManager(getActivity(), 3);
                    rlSubjectFilter.setAdapter(subjectFilterAdapter);
                    rlSubjectFilter.setLayoutManager(gridLayoutManager);
                    subjectVoList = bean.getSubjectVoList();
                    subjectFilterAdapter.setList(subjectVoList,false);
                    ivSubjectDrawer.setImageResource(R.mipmap.arrow_down);
                } else if ("91".equals(bean.getResultCd())) {
                    ReLoginUtil.reLogin();
                }
            }
        });

        ((BaseActivity) getActivity()).compositeSubscription.add(cs);
    }

    /**
     * Clears both selections by reloading, since each success builds a new adapter; a grid whose
     * request fails keeps its old selection.
     */
    @OnClick(R2.id.tv_reset)
    public void onTvResetClicked() {
        loadFilters();
    }

    /**
     * Closes the drawer before posting the ids; a list that has not loaded counts as nothing
     * selected ("").
     */
    @OnClick(R2.id.tv_complate)
    public void onTvComplateClicked() {
        BusProvider.getInstance().post(new MainDrawerCloseEvent());
        BusProvider.getInstance().post(new HomeworkFilterEvent(classFilterAdapter == null ? "" : classFilterAdapter.getSelectedId(),
                subjectFilterAdapter == null ? "" : subjectFilterAdapter.getSelectedId()));
    }

    @OnClick(R2.id.iv_class_drawer)
    public void onIvClassDrawerClicked() {
        // Nothing to expand before the class list loads, so the tap does nothing.
        if (classFilterAdapter == null) return;
        // isOpen picks the direction, and the arrow image is changed in the same branch as the
        // flag given to setList, so the two match.
        if (classFilterAdapter.isOpen()){
            ivClassDrawer.setImageResource(R.mipmap.arrow_down);
            classFilterAdapter.setList(classVoList, false);
        } else {
            ivClassDrawer.setImageResource(R.mipmap.arrow_up);
            classFilterAdapter.setList(classVoList, true);
        }
    }

    @OnClick(R2.id.iv_subject_drawer)
    public void onIvSubjectDrawerClicked() {
        // Same toggle as the class arrow, ignored until the subject adapter exists.
        if (subjectFilterAdapter == null) return;
        if (subjectFilterAdapter.isOpen()) {
            ivSubjectDrawer.setImageResource(R.mipmap.arrow_down);
            subjectFilterAdapter.setList(subjectVoList, false);
        } else {
            ivSubjectDrawer.setImageResource(R.mipmap.arrow_up);
            subjectFilterAdapter.setList(subjectVoList, true);
        }
    }
}
