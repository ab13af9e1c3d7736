/*
 * Declares Retrofit endpoints that return RxJava Observables. Two are form-encoded POSTs to the
 * same order-creation path with the same fields, differing only in the bean the reply is parsed
 * into. The third joins a class by its id.
 */
package com.fenvonia.modulepay.constant;

import com.fenvonia.modulepay.bean.CreateOrderResponseBean;
import com.fenvonia.modulepay.bean.CreateWxOrderResponseBean;
import com.fenvonia.modulepay.bean.JoinPremiumClassBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayService {

    @FormUrlEncoded
    @POST("createOrderForApp.json")
    Observable<CreateOrderResponseBean> createOrderForApp(
            @Field("productId") String productId,
            @Field("source") String source,
            @Field("paymentType") String paymentType);

    /**
     * Sends the same three fields to the same path as createOrderForApp; only the response type
     * differs.
     */
    @FormUrlEncoded
    @POST("createOrderForApp.json")
    Observable<CreateWxOrderResponseBean> createWxOrderForApp(
            @Field("productId") String productId,
            @Field("source") String source,
            @Field("paymentType") String paymentType);

    @FormUrlEncoded
    @POST("joinPremiumClass.json")
    Observable<JoinPremiumClassBean> joinPremiumClass(
            @Field("classId") String classId);
}
