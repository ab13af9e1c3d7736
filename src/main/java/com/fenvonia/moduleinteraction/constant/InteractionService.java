/*
 * Declares this module's Retrofit endpoints. Each method sends its entity argument as the POST
 * body to a path relative to the Retrofit base URL, and returns an RxJava 1 Observable of the
 * parsed reply, which the caller subscribes to.
 */
package com.fenvonia.moduleinteraction.constant;

import com.fenvonia.moduleinteraction.bean.SelectInteractionHistoryStudentBean;
import com.fenvonia.moduleinteraction.bean.SelectItemPoolDetailByInteractionIdBean;
import com.fenvonia.moduleinteraction.entity.AddInteractionAnswerBean;
import com.fenvonia.moduleinteraction.entity.AddInteractionAnswerEntity;
import com.fenvonia.moduleinteraction.entity.SelectInteractionHistoryStudentEntity;
import com.fenvonia.moduleinteraction.entity.SelectItemPoolDetailByInteractionIdEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface InteractionService {

    /**
     * Follows the same pattern as the two calls below: the entity becomes the body, and the
     * Observable emits a SelectInteractionHistoryStudentBean.
     */
    @POST("selectInteractionHistoryStudent.json")
    Observable<SelectInteractionHistoryStudentBean> selectInteractionHistoryStudent(@Body SelectInteractionHistoryStudentEntity entity);

    /**
     * 根据互动id获取到题目信息
     */
    @POST("selectItemPoolDetailByInteractionId.json")
    Observable<SelectItemPoolDetailByInteractionIdBean> selectItemPoolDetailByInteractionId(@Body SelectItemPoolDetailByInteractionIdEntity entity);

    /**
     * 添加这次课堂互动的答案
     */
    @POST("addInteractionAnswer.json")
    Observable<AddInteractionAnswerBean> addInteractionAnswer(@Body AddInteractionAnswerEntity entity);
}
