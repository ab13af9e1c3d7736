/*
 * Declares the course HTTP calls as a Retrofit interface, each a POST to a path relative to the
 * Retrofit base URL, returning an RxJava Observable of the matching response bean. Two calls send
 * form-encoded fields and the rest send an entity object as the request body through the Retrofit
 * instance's converter. With Retrofit's RxJava adapter, a request is only sent when the Observable
 * is subscribed, and it is sent again for each new subscription.
 */
package com.fenvonia.modulecourse.constant;

import com.fenvonia.modulecourse.bean.AnswerLearningItemBean;
import com.fenvonia.modulecourse.bean.CountTeachingNewBean;
import com.fenvonia.modulecourse.bean.GetTeachingGatherInfoBean;
import com.fenvonia.modulecourse.bean.GetTeachingRefAllItemLearningInfoBean;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;
import com.fenvonia.modulecourse.bean.ListGatherRefBean;
import com.fenvonia.modulecourse.bean.ListTeachingRefBean;
import com.fenvonia.modulecourse.bean.SelectTeachingRefForLearningBean;
import com.fenvonia.modulecourse.bean.UpdateTeachingRefLearningBean;
import com.fenvonia.modulecourse.entity.AnswerLearningItemEntity;
import com.fenvonia.modulecourse.entity.GetTeachingRefAllItemLearningInfoEntity;
import com.fenvonia.modulecourse.entity.GetTeachingRefItemLearningInfoEntity;
import com.fenvonia.modulecourse.entity.ListGatherRefEntity;
import com.fenvonia.modulecourse.entity.SelectTeachingRefForLearningEntity;
import com.fenvonia.modulecourse.entity.UpdateTeachingRefLearningEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CourseService {

    @FormUrlEncoded
    @POST("getTeachingGatherInfo.json")
    Observable<GetTeachingGatherInfoBean> getTeachingGatherInfo(@Field("teachingGatherId")String teachingGatherId);

    /**
     * Both ids are sent as form fields, and the reply is parsed into ListTeachingRefBean with its
     * list of TeachingRefLearningBoListBean entries.
     */
    @FormUrlEncoded
    @POST("listTeachingRef.json")
    Observable<ListTeachingRefBean> listTeachingRef(@Field("teachingGatherId") String teachingGatherId, @Field("classId") String classId);

    /**
     * The entity object is serialized whole as the request body, so every field set on it is sent.
     */
    @POST("getTeachingRefAllItemLearningInfo.json")
    Observable<GetTeachingRefAllItemLearningInfoBean> getTeachingRefAllItemLearningInfo(@Body GetTeachingRefAllItemLearningInfoEntity getTeachingRefAllItemLearningInfoEntity);

    @POST("selectTeachingRefForLearning.json")
    Observable<SelectTeachingRefForLearningBean>selectTeachingRefForLearning(@Body SelectTeachingRefForLearningEntity selectTeachingRefForLearningEntity);

    @POST("updateTeachingRefLearning.json")
    Observable<UpdateTeachingRefLearningBean>updateTeachingRefLearning(@Body UpdateTeachingRefLearningEntity updateTeachingRefLearningEntity);

    @POST("answerLearningItem.json")
    Observable<AnswerLearningItemBean>answerLearningItem(@Body AnswerLearningItemEntity answerLearningItemEntity);

    @POST("getTeachingRefItemLearningInfo.json")
    Observable<GetTeachingRefItemLearningInfoBean>getTeachingRefItemLearningInfo(@Body GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity);


    /**
     * The body is typed Object, so any value the converter can serialize is accepted, and the
     * compiler checks nothing about its shape.
     */
    @POST("countTeachingNew.json")
    Observable<CountTeachingNewBean>countTeachingNew(@Body Object object);

    //接龙-list
    @POST("listGatherRef.json")
    Observable<ListGatherRefBean>listGatherRef(@Body ListGatherRefEntity listGatherRefEntity);
}
