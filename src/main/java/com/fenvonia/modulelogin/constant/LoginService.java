package com.fenvonia.modulelogin.constant;

import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.fenvonia.modulelogin.bean.GetRegisteredRoleBean;
import com.fenvonia.modulelogin.bean.LoginForMobileBean;
import com.fenvonia.modulelogin.entity.ChangeRoleToEntity;
import com.fenvonia.modulelogin.entity.ListClassEntity;
import com.fenvonia.modulelogin.entity.RegisterRoleEntity;
import com.fenvonia.modulelogin.entity.SendMsgCodeForAppEntity;
import com.fenvonia.modulelogin.entity.SendVerCodeForAppEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <p>文件描述：登录模块接口文件<p>
 */
public interface LoginService {


    /**
     * 注册会员用户名校验
     */
    @FormUrlEncoded
    @POST("checkLoginPhone.json")
    Observable<ResultBean> checkLoginPhone(
            @Field("username") String username
    );

    /**
     * 注册会员
     */

    @FormUrlEncoded
    @POST("registerMemberForApp.json")
    Observable<ResultBean> registerMemberForApp(
            @Field("username") String username,
            @Field("msgCaptcha") String msgCaptcha,
            @Field("password") String password,
            @Field("fullname") String fullname,
            @Field("memberRoleType") String memberRoleType,
            @Field("terminalType") String terminalType
    );

    /**
     * 切换角色
     */

    @POST("changeRoleTo.json")
    Observable<ResultBean> changeRole(
            @Body ChangeRoleToEntity entity
    );

    /**
     * 注册角色
     */

    @POST("registerRole.json")
    Observable<ResultBean> registerRole(
            @Body RegisterRoleEntity entity
    );

    /**
     * 列出班级
     */

    @POST("listClass.json")
    Observable<ClassBean> listClass(
            @Body ListClassEntity entity
    );

    /**
     * 获取发送验证码
     */

    @POST("sendVerCodeForApp.json")
    Observable<ResultBean> sendVerCodeForApp(
            @Body SendVerCodeForAppEntity entity
    );

    /**
     * 获取已经注册角色
     */

    @POST("getRegisteredRole.json")
    Observable<GetRegisteredRoleBean> getRegisteredRole(
            @Body Object entity
    );

    /**
     * 短信验证重置会员密码
     */

    @FormUrlEncoded
    @POST("resetMemberByPhoneForApp.json")
    Observable<ResultBean> resetMemberByPhoneForApp(
            @Field("registerMemberType") String registerMemberType,
            @Field("username") String username,
            @Field("msgCaptcha") String msgCaptcha,
            @Field("newpassword") String newpassword
    );

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("loginForMobileApp.json")
    Observable<LoginForMobileBean> loginForMobileApp(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("terminalType") String terminalType
    );

    /**
     * 发送验证码到手机
     */

    @POST("sendMsgCodeForApp.json")
    Observable<ResultBean> sendMsgCodeForApp(
            @Body SendMsgCodeForAppEntity entity
    );
}
