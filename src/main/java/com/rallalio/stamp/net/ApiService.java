/*
 * Declares the app server's HTTP endpoints as a Retrofit interface. Each method maps to one GET or
 * form-encoded POST, sends its @Field parameters as form fields, and returns an RxJava Observable
 * that performs the request when subscribed. Most replies are a BaseResponse wrapped around a
 * typed payload, and HttpEngine builds one implementation of this interface and subscribes to
 * these calls. getHomeList differs: it targets an absolute URL and yields the raw body as a
 * String.
 */
package com.rallalio.stamp.net;

import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.stamp.bean.AdvertingResponse;
import com.rallalio.stamp.bean.PhoneLoginResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * pay and aliPay post to the same path with the same three fields, and only their declared
 * response types differ. The pay_type value picks the provider on the server, so each method must
 * be called with the pay_type that matches its response type. Paths with a leading slash replace
 * any path in the base URL, while getAgreementInfo and getAdverting have none and resolve relative
 * to the base URL. getCode and statistical declare List<Object> as payload, so no typed fields are
 * read from their replies.
 */
public interface ApiService {

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/api/v1/wx-login")
    Observable<BaseResponse<LoginResponse>> getAccessToken(@Field("code") String code);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<WeChartPayResponse>> pay(@Field("amount") String amount, @Field("pay_type") String pay_type, @Field("vip") int vip);


    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<AliPayResponse>> aliPay(@Field("amount") String amount, @Field("pay_type") String pay_type, @Field("vip") int vip);

    /**
     * 获取支付配置
     */
    @GET("/api/v1/get-pay-config")
    Observable<BaseResponse<PayConfigResponse>> getPayConfig();

    /**
     * 获取支付类型
     */
    @GET("/api/v1/get-pay-type")
    Observable<BaseResponse<List<PayType>>> getPayType();

    /**
     * 用户信息
     */
    @GET("/api/v1/user-info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();

    /**
     * 协议管理
     */
    @GET("api/v1/get-agreement")
    Observable<BaseResponse<AgreeMentResponse>> getAgreementInfo();

    /**
     * 客服
     */
    @GET("/api/v1/get-customer-service")
    Observable<BaseResponse<CustomerServiceResponse>> getCustomerService();

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/sms")
    Observable<BaseResponse<List<Object>>> getCode(@Field("mobile") String mobile);


    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("/api/v1/mobile-login")
    Observable<BaseResponse<PhoneLoginResponse>> mobileLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * qq登录
     */
    @FormUrlEncoded
    @POST("/api/v1/qq-login")
    Observable<BaseResponse<LoginResponse>> qqLogin(@Field("username") String username,
                                                    @Field("avatar") String avatarURL,
                                                    @Field(" openid") String openId);
    /**
     * 广告
     */
    @GET("api/v1/advertising")
    Observable<BaseResponse<AdvertingResponse>> getAdverting();

    /**
     * 广告统计
     */
    @FormUrlEncoded
    @POST("/api/v1/advertising-statistical")
    Observable<BaseResponse<List<Object>>> statistical(@Field("type") int type,
                                                       @Field("model") String model,
                                                       @Field("brand") String brand,
                                                       @Field("sdkInt") int sdkInt,
                                                       @Field("release") String release);


    /**
     * 获取首页图片
     */
    @FormUrlEncoded
    @POST("http://www.yishuzi.com/b/re13.php")
    Observable<String> getHomeList(@Field("id") String id, @Field("zhenbi") String zhenbi,
                                    @Field("id1") String id1, @Field("id2") String id2,
                                    @Field("id4") String id4, @Field("id6") String id6);
}
