/*
 * Declares the homework module's server calls as a Retrofit interface. Each method sends its one
 * argument as the body of a POST to a relative .json path, resolved against the base URL of the
 * Retrofit instance that creates it. Each returns an RxJava 1 Observable that emits the response
 * parsed into the named bean. The request is made when the Observable is subscribed to, not when
 * the method is called. File upload differs from the other calls by taking a ready-built
 * MultipartBody instead of an entity object.
 */
package com.fenvonia.modulehomework.constant;

import com.fenvonia.modulehomework.bean.AnswerHomeworkItemV2Bean;
import com.fenvonia.modulehomework.bean.SelectHomeworkConditionBean;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.fenvonia.modulehomework.bean.SelectMyHomeworkDetailBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemFinishedBean;
import com.fenvonia.modulehomework.bean.SubmitHomeworkItemBean;
import com.fenvonia.modulehomework.bean.UploadFileLocalBean;
import com.fenvonia.modulehomework.entity.AnswerHomeworkItemV2Entity;
import com.fenvonia.modulehomework.entity.SelectHomeworkConditionEntity;
import com.fenvonia.modulehomework.entity.SelectItemPoolDetailByHomeworkIdEntity;
import com.fenvonia.modulehomework.entity.SelectMyHomeworkDetailEntity;
import com.fenvonia.modulehomework.entity.SelectSingleHomeworkItemEntity;
import com.fenvonia.modulehomework.entity.SubmitHomeworkItemEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * selectSingleHomeworkItem and selectSingleHomeworkItemFinished take the same request entity type
 * but post to different paths and parse into different beans, so swapping them changes both the
 * server call and the result type.
 */
public interface HomeworkService {

    //选择作业条件:
    @POST("selectHomeworkCondition.json")
    Observable<SelectHomeworkConditionBean> getHomeworkList(@Body SelectHomeworkConditionEntity selectHomeworkConditionEntity);

    // 上传文件
    @POST("uploadFileLocal.json")
    Observable<UploadFileLocalBean> upLoadFile(@Body MultipartBody multipartBody);

    //查询作业详情
    @POST("selectMyHomeworkDetailFinished.json")
    Observable<SelectMyHomeworkDetailBean> selectMyHomeworkDetailFinished(@Body SelectMyHomeworkDetailEntity selectMyHomeworkDetailEntity);

    //查询作业项目
    @POST("selectSingleHomeworkItem.json")
    Observable<SelectSingleHomeworkItemBean> selectSingleHomeworkItem(@Body SelectSingleHomeworkItemEntity selectSingleHomeworkItemEntity);

    // 根据作业Id查询题库项目详情
    @POST("selectItemPoolDetailByHomeworkId.json")
    Observable<SelectItemPoolDetailByHomeworkIdBean> selectItemPoolDetailByHomeworkId(@Body SelectItemPoolDetailByHomeworkIdEntity selectItemPoolDetailByHomeworkIdEntity);
    // 提交作业项目
    @POST("submitHomeworkItem.json")
    Observable<SubmitHomeworkItemBean> submitHomeworkItem(@Body SubmitHomeworkItemEntity submitHomeworkItemEntity);

    // 查询单个作业项目
    @POST("selectSingleHomeworkItemFinished.json")
    Observable<SelectSingleHomeworkItemFinishedBean> selectSingleHomeworkItemFinished(@Body SelectSingleHomeworkItemEntity selectSingleHomeworkItemEntity);

    //作业项目写入答案
    @POST("answerHomeworkItemV2.json")
    Observable<AnswerHomeworkItemV2Bean> answerHomeworkItemV2(@Body AnswerHomeworkItemV2Entity answerHomeworkItemV2Entity);
}
