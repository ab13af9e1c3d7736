package com.fenvonia.modulemine.constant;

import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.modulemine.bean.HaveUnreadSysNoticeBean;
import com.fenvonia.modulemine.bean.ListMyOrderBean;
import com.fenvonia.modulemine.bean.LogoutBean;
import com.fenvonia.modulemine.bean.SelectMemberInfoBean;
import com.fenvonia.modulemine.bean.UploadFileLocalBean;
import com.fenvonia.modulemine.entity.ListMyOrderEntity;
import com.fenvonia.modulemine.entity.SendChangeMsgCodeForAppEntity;
import com.fenvonia.modulemine.entity.UpdateMemberInfoForPersonEntity;
import com.fenvonia.modulemine.entity.UpdateMemberInfoForPersonImgEntity;
import com.fenvonia.modulemine.entity.UpdatePasswordForPersonEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的模块
 *
 */
public interface MineService {
    //获取当前是否有未读系统消息
    @POST("haveUnreadSysNotice.json")
    Observable<HaveUnreadSysNoticeBean> haveUnreadSysNotice(@Body Object object);

    //获取个人信息
    @POST("selectMemberInfo.json")
    Observable<SelectMemberInfoBean> selectMemberInfo(@Body Object object);

    //个人中心更新个人数据的头像模块
    @POST("updateMemberInfoForPersonImg.json")
    Observable<ResultBean> updateMemberInfoForPersonImg(@Body UpdateMemberInfoForPersonImgEntity entity);

    //获取订单列表
    @POST("listMyOrder.json")
    Observable<ListMyOrderBean> listMyOrder(@Body ListMyOrderEntity entity);

    //退出登录
    @POST("https://sso.app.example/cas-server/logout")
    Observable<LogoutBean> logout(@Body Object object);

    //上传文件
    @POST("uploadFileLocal.json")
    Observable<UploadFileLocalBean> upLoadFile(@Body MultipartBody multipartBody);

    //个人中心更新个人数据(除头像)
    @POST("updateMemberInfo.json")
    Observable<ResultBean> updateMemberInfoForPerson(@Body UpdateMemberInfoForPersonEntity entity);

    //检测原密码是否一致
    @FormUrlEncoded
    @POST("checkPassword.json")
    Observable<ResultBean> checkPassword(@Field("oldpassword") String oldpassword);

    //修改密码
    @POST("updatePasswordForPerson.json")
    Observable<ResultBean> updatePasswordForPerson(@Body UpdatePasswordForPersonEntity entity);

    // 获取修改手机号验证码
    @POST("sendChangeMsgCodeForApp.json")
    Observable<ResultBean> sendChangeMsgCodeForApp(@Body SendChangeMsgCodeForAppEntity entity);

    // 检验登录名的合法性
    @FormUrlEncoded
    @POST("checkLoginPhone.json")
    Observable<ResultBean> checkLoginPhone(@Field("username") String username);

    // 修改手机号
    @FormUrlEncoded
    @POST("updateLoginPhone.json")
    Observable<ResultBean> updateLoginPhone(@Field("oldpassword") String oldpassword, @Field("loginPhone") String loginPhone, @Field("msgCaptcha") String verifyCode);
}
