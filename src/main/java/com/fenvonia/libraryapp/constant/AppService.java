/*
 * Retrofit service with one POST to selectAppVersion.json, sending the entity as the request body
 * and emitting a SelectAppVersionBean through an RxJava Observable.
 */
package com.fenvonia.libraryapp.constant;

import com.fenvonia.libraryapp.bean.SelectAppVersionBean;
import com.fenvonia.libraryapp.entity.SelectAppVersionEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AppService {

    @POST("selectAppVersion.json")
    Observable<SelectAppVersionBean> selectAppVersion(@Body SelectAppVersionEntity entity);
}
