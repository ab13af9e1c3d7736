/*
 * Retrofit interface with four POST endpoints, a list call and a detail call for each of two kinds
 * of notice. Each method sends its entity as the JSON request body and returns an RxJava
 * Observable that emits the parsed bean. The relative paths resolve against the base URL of the
 * Retrofit instance that builds this service.
 */
package com.fenvonia.modulemessage.constant;

import com.fenvonia.modulemessage.bean.SelectNoticeDetailBean;
import com.fenvonia.modulemessage.bean.SelectNoticeListBean;
import com.fenvonia.modulemessage.bean.SelectSysNoticeDetailBean;
import com.fenvonia.modulemessage.bean.SelectSysNoticeListBean;
import com.fenvonia.modulemessage.entity.SelectNoticeDetailEntity;
import com.fenvonia.modulemessage.entity.SelectNoticeListEntity;
import com.fenvonia.modulemessage.entity.SelectSysNoticeDetailEntity;
import com.fenvonia.modulemessage.entity.SelectSysNoticeListEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageService {
    @POST("selectSysNoticeList.json")
    Observable<SelectSysNoticeListBean> selectSysNoticeList(@Body SelectSysNoticeListEntity entity);

    @POST("selectSysNoticeDetail.json")
    Observable<SelectSysNoticeDetailBean> selectSysNoticeDetail(@Body SelectSysNoticeDetailEntity entity);

    @POST("selectNoticeDetail.json")
    Observable<SelectNoticeDetailBean> selectNoticeDetail(@Body SelectNoticeDetailEntity entity);

    @POST("selectNoticeList.json")
    Observable<SelectNoticeListBean> selectNoticeList(@Body SelectNoticeListEntity entity);
}
