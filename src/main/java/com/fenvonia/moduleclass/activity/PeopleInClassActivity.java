/*
 * Shows the students and teachers of one class, chosen by the "classId" intent extra, in a
 * swipe-to-refresh list. onCreate binds the views, sets up the toolbar and refresh spinner,
 * creates the ClassService client and the PeopleInClassAdapter, and then starts the first load.
 * Each pull-to-refresh repeats that same load. loadClassPeople sends the class id off the main
 * thread and passes the lists in the response to the adapter on the main thread. It keeps each
 * subscription in the compositeSubscription inherited from BaseActivity.
 */
package com.fenvonia.moduleclass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.moduleclass.adapter.PeopleInClassAdapter;
import com.fenvonia.moduleclass.bean.SelectClassPersonDetailBean;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.SelectClassPersonDetailEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班级人员列表界面
 */
public class PeopleInClassActivity extends BaseActivity {

    /**
     * These three fields are filled by PeopleInClassActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and stay null before that call.
     */
    @BindView(R2.id.tb_class_detail_person)
    Toolbar tbClassDetailPerson;
    @BindView(R2.id.rv_class_detail_person)
    RecyclerView rvClassDetailPerson;
    @BindView(R2.id.srl_class_detail_person)
    SwipeRefreshLayout srlClassDetailPerson;

    private ClassService classService;
    private String classId;
    private PeopleInClassAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_in_class);
        // Must come before any use of the toolbar, list or refresh layout below, because they are
        // all null until this bind.
        ButterKnife.bind(this);
        tbClassDetailPerson.setTitle("人员");
        setSupportActionBar(tbClassDetailPerson);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        srlClassDetailPerson.setColorSchemeResources(R.color.colorAccent);
        // The spinner travels from 0 to 24dp. applyDimension converts dp to pixels, so 24 dp at a
        // density of 3.0 gives 72 px, and the int cast truncates any fraction.
        srlClassDetailPerson.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The spinner is switched on by hand because calling loadClassPeople directly does not
        // fire the refresh listener. handleBean or onError later turns it off.
        srlClassDetailPerson.setRefreshing(true);
        // If the extra is missing, classId is null and is sent as null in every request.
        classId = getIntent().getStringExtra("classId");
        classService = HttpMethod.getInstance(LCApplication.getInstance()).create(ClassService.class);
        adapter = new PeopleInClassAdapter(this);
        rvClassDetailPerson.setAdapter(adapter);
        rvClassDetailPerson.setLayoutManager(new LinearLayoutManager(this));
        loadClassPeople();
        srlClassDetailPerson.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers the reload to a later pass of the main looper instead of running
                // it inside the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadClassPeople();
                    }
                });
            }
        });
    }

    /**
     * 查询班级人员
     */
    private void loadClassPeople() {
        SelectClassPersonDetailEntity entity = new SelectClassPersonDetailEntity();
        entity.setClassId(classId);
        // The request runs on the io scheduler and its result arrives on the main thread, which
        // the view updates in onError and handleBean need.
        Subscription subscription = classService.selectClassPersonDetail(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        srlClassDetailPerson.setRefreshing(false);
                        ThrowableUtil.showSnackBar(e, rvClassDetailPerson);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBean((SelectClassPersonDetailBean) o);
                    }

                    private void handleBean(SelectClassPersonDetailBean bean){
                        srlClassDetailPerson.setRefreshing(false);
                        // Only result code "00" updates the adapter. Each list is passed on only
                        // when it is non-null and non-empty, so an empty list from the server
                        // leaves the entries already shown in place. Any code other than "00" or
                        // "91" just stops the spinner.
                        if ("00".equals(bean.getResultCd())) {
                            if (null != bean.getClassStudentdata() && bean.getClassStudentdata().size() > 0) {
                                adapter.setStudentList(bean.getClassStudentdata());
                            }
                            if (null != bean.getClassTeacherdata() && bean.getClassTeacherdata().size() > 0) {
                                adapter.setTeacherList(bean.getClassTeacherdata());
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Each refresh adds another subscription to the compositeSubscription from BaseActivity.
        compositeSubscription.add(subscription);
    }
}
