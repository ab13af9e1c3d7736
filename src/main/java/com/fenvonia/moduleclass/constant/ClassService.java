/*
 * Declares the class-module HTTP API for Retrofit. Each method maps to a POST on a path relative
 * to the Retrofit base URL and returns an RxJava 1 Observable that carries the decoded response
 * bean. Most calls send a request entity as the @Body, serialized by whatever converter the
 * Retrofit instance has, while the last three are @FormUrlEncoded and send plain key/value fields.
 * Callers get an implementation from Retrofit.create and must register an RxJava call adapter,
 * because without one Retrofit rejects the Observable return type when a method is called.
 */
package com.fenvonia.moduleclass.constant;

import com.fenvonia.modulemain.bean.ApplyJoinClassBean;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.modulepay.bean.CreateOrderResponseBean;
import com.fenvonia.modulepay.bean.CreateWxOrderResponseBean;
import com.fenvonia.modulepay.bean.JoinPremiumClassBean;
import com.fenvonia.moduleclass.bean.PostVoteEntity;
import com.fenvonia.moduleclass.bean.SearchClassForJoinBean;
import com.fenvonia.moduleclass.bean.SearchInfoLinkLabelEntity;
import com.fenvonia.moduleclass.bean.SearchVoteEntity;
import com.fenvonia.moduleclass.bean.SelectAuthorityEntity;
import com.fenvonia.moduleclass.bean.SelectClassDetailBean;
import com.fenvonia.moduleclass.bean.SelectClassPersonDetailBean;
import com.fenvonia.moduleclass.bean.SelectSingleVoteEntity;
import com.fenvonia.modulemain.entity.ApplyJoinClassEntity;
import com.fenvonia.moduleclass.entity.AuthorityFormEntity;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.fenvonia.moduleclass.entity.PostVoteFormEntity;
import com.fenvonia.moduleclass.entity.SearchClassForJoinEntity;
import com.fenvonia.moduleclass.entity.SearchInfoLinkLabelFormEntity;
import com.fenvonia.moduleclass.entity.SearchVoteFormEntity;
import com.fenvonia.moduleclass.entity.SelectClassDetailEntity;
import com.fenvonia.moduleclass.entity.SelectClassPersonDetailEntity;
import com.fenvonia.moduleclass.entity.SelectSingleVoteFormEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The interface holds no state, and each method only describes a request. With Retrofit's RxJava
 * adapter, nothing is sent until the returned Observable is subscribed, and each new subscription
 * sends the request again.
 */
public interface ClassService {

    // 获取班级列表。
    @POST("listClass.json")
    Observable<ClassBean> listClass(@Body ListClassEntity entity);

    //查看班详情接口。
    @POST("selectClassDetail.json")
    Observable<SelectClassDetailBean> selectClassDetail(
            @Body SelectClassDetailEntity selectClassDetailEntity);

    //申请加入班级
    @POST("applyJoinClass.json")
    Observable<ApplyJoinClassBean> applyJoinClass(
            @Body ApplyJoinClassEntity applyJoinClassEntity);

    //根据条件搜索班级
    @POST("searchClassForJoin.json")
    Observable<SearchClassForJoinBean> searchClassForJoin(
            @Body SearchClassForJoinEntity searchClassForJoinEntity);
    //查询班级信息联动标签
    @POST("searchInfoLinkLabel.json")
    Observable<SearchInfoLinkLabelEntity> searchInfoLinkLabel(
            @Body SearchInfoLinkLabelFormEntity searchInfoLinkLabelFormEntity);
    //发投票接口
    @POST("postVote.json")
    Observable<PostVoteEntity> postVote(
            @Body PostVoteFormEntity postVoteFormEntity);

    //学生进入班级详情
    @POST("selectClassPersonDetail.json")
    Observable<SelectClassPersonDetailBean> selectClassPersonDetail(
            @Body SelectClassPersonDetailEntity selectClassPersonDetailEntity);

    //查询权限设置
    @POST("selectAuthority.json")
    Observable<SelectAuthorityEntity> selectAuthority(
            @Body AuthorityFormEntity authorityFormEntity);

    //查询投票信息
    @POST("searchVote.json")
    Observable<SearchVoteEntity> searchVote(
            @Body SearchVoteFormEntity searchVoteFormEntity);

    //查询单个投票明细
    @POST("selectSingleVote.json")
    Observable<SelectSingleVoteEntity> selectSingleVote(
            @Body SelectSingleVoteFormEntity selectSingleVoteFormEntity);

    //加入精品班
    @FormUrlEncoded
    @POST("joinPremiumClass.json")
    Observable<JoinPremiumClassBean> joinPremiumClass(@Field("classId") String classId);

    /**
     * Sends productId, source and paymentType as form fields. Retrofit leaves out a field whose
     * value is null, so passing null for paymentType sends the request without that key.
     */
    @FormUrlEncoded
    @POST("createOrderForApp.json")
    Observable<CreateOrderResponseBean> createOrderForApp(@Field("productId") String productId, @Field("source") String source, @Field("paymentType") String paymentType);

    /**
     * Posts to the same path with the same three fields as createOrderForApp, and only the
     * declared return type differs. The response body is decoded into CreateWxOrderResponseBean
     * instead, so the caller chooses the response shape by choosing which method to call.
     */
    @FormUrlEncoded
    @POST("createOrderForApp.json")
    Observable<CreateWxOrderResponseBean> createWxOrderForApp(@Field("productId") String productId, @Field("source") String source, @Field("paymentType") String paymentType);


}
