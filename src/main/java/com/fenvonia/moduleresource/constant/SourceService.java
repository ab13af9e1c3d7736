/*
 * Retrofit interface with three POST calls. Each sends its entity as the request body and returns
 * an RxJava Observable of the parsed reply. The paths are relative, so they resolve against
 * whatever base URL the Retrofit instance is built with.
 */
package com.fenvonia.moduleresource.constant;

import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.moduleresource.bean.SearchResourceBean;
import com.fenvonia.moduleresource.entity.DownloadResourceEntity;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.fenvonia.moduleresource.entity.SearchResourceEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SourceService {

	@POST("listClass.json")
	Observable<ClassBean> listClass(@Body ListClassEntity entity);
	
	@POST("searchResource.json")
	Observable<SearchResourceBean> searchResource(@Body SearchResourceEntity resourceEntity);

	@POST("downloadResource.json")
	Observable<ResultBean> downloadResource(@Body DownloadResourceEntity resourceEntity);
}
