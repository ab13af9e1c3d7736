/*
 * Declares the Retrofit endpoints for joining and looking up classes. Each method maps to a POST
 * on a relative path, resolved against the base URL of the Retrofit instance that creates the
 * service. Each returns an RxJava Observable whose request runs when it is subscribed to.
 */
package com.fenvonia.modulemain.constant;

import com.fenvonia.modulemain.bean.ApplyJoinClassBean;
import com.fenvonia.modulemain.bean.GetClassByCodeBean;
import com.fenvonia.modulemain.bean.ListGatherRefClassBean;
import com.fenvonia.modulemain.bean.ListGatherRefSubjectBean;
import com.fenvonia.modulemain.bean.SelectClassByCodeBean;
import com.fenvonia.modulemain.entity.ApplyJoinClassEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MainService {
    /**
     * 申请加入班级
     *
     * @param json 请求体
     */
    @POST("applyJoinClass.json")
    Observable<ApplyJoinClassBean> applyJoinClass(@Body ApplyJoinClassEntity json);


    /**
     * 获取班级信息
     */
    @POST("getClassByCode.json")
    Observable<GetClassByCodeBean> getClassByCode(@Query("classCode") String classCode);

    /**
     * 获取班级信息
     */
    @POST("selectClassByCode.json")
    Observable<SelectClassByCodeBean> selectClassByCode(@Query("classCode") String classCode);


    /**
     * 获取并查询班级
     */
    @POST("listGatherRefClass.json")
    Observable<ListGatherRefClassBean> listGatherRefClass(@Body Object json);


    /**
     * 获取精品课
     */
    @POST("listGatherRefSubject.json")
    Observable<ListGatherRefSubjectBean> listGatherRefSubject(@Body Object json);
}
