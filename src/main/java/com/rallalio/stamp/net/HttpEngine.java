/*
 * Wraps each ApiService call in a static method, so callers pass plain arguments and an observer
 * instead of building requests. Every method hands its Observable to setSubscribe, which runs the
 * request on RxJava's IO scheduler and delivers the result to the caller's observer on the Android
 * main thread, so observers may update views directly. One ApiService instance is created when the
 * class loads and is shared by all calls. getHomeList has no wrapper here, since its
 * Observable<String> does not fit setSubscribe's BaseResponse parameter.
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
import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.stamp.bean.AdvertingResponse;
import com.rallalio.stamp.bean.PhoneLoginResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HttpEngine {

    /**
     * Built once from RetrofitServiceManager's shared instance and reused by every method below.
     */
    private static ApiService apiService = RetrofitServiceManager.getInstance().create(ApiService.class);

    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Several wrappers pass a MyObserver here, which compiles only because MyObserver is a subtype
     * of BaseObserver.
     */
    private static <T> void setSubscribe(Observable<BaseResponse<T>> o, BaseObserver<T> s) {
        // subscribeOn moves the network work off the main thread, and observeOn switches back so
        // the observer's callbacks reach the UI thread. Subscribing here starts the request at
        // once.
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * 微信登录
     */
    public static void getAccessToken(String code, final BaseObserver<LoginResponse> response) {
        setSubscribe(apiService.getAccessToken(code), response);
    }

    //微信支付
    public static void pay(String id, int vip, final BaseObserver<WeChartPayResponse> response) {
        // The id argument is sent as the amount field, and pay_type is fixed to "wechat" so the
        // reply matches the WeChat pay response type.
        setSubscribe(apiService.pay(id, "wechat", vip), response);
    }

    //支付宝支付
    public static void aliPay(String id, int vip, final BaseObserver<AliPayResponse> response) {
        // Same endpoint as pay, with pay_type fixed to "alipay" so the reply matches the Alipay
        // response type.
        setSubscribe(apiService.aliPay(id, "alipay", vip), response);
    }

    //支付配置
    public static void getPayConfig(final MyObserver<PayConfigResponse> response) {
        setSubscribe(apiService.getPayConfig(), response);
    }

    //支付类型
    public static void getPayType(final BaseObserver<List<PayType>> response) {
        setSubscribe(apiService.getPayType(), response);
    }

    //用户信息
    public static void getUserInfo(final BaseObserver<UserInfoResponse> response) {
        setSubscribe(apiService.getUserInfo(), response);
    }

    //协议管理
    public static void getAgreementInfo(final BaseObserver<AgreeMentResponse> response) {
        setSubscribe(apiService.getAgreementInfo(), response);
    }

    //客服
    public static void getCustomerService(final BaseObserver<CustomerServiceResponse> response) {
        setSubscribe(apiService.getCustomerService(), response);
    }

    //验证码
    public static void getCode(String phone, final MyObserver<List<Object>> response) {
        setSubscribe(apiService.getCode(phone), response);
    }

    //手机登录
    public static void phoneLogin(String phone, String code, final MyObserver<PhoneLoginResponse> response) {
        setSubscribe(apiService.mobileLogin(phone, code), response);
    }

    //qq登录
    public static void qqLogin(String username,String avatarURL,String openId, final MyObserver<LoginResponse> response) {
        setSubscribe(apiService.qqLogin(username, avatarURL, openId), response);
    }
    //广告
    public static void getAdverting(final BaseObserver<AdvertingResponse> response) {
        setSubscribe(apiService.getAdverting(), response);
    }

    //广告统计
    public static void statistical(int type,String model,String brand,int sdkInt,String release, final BaseObserver<List<Object>> response) {
        setSubscribe(apiService.statistical(type,model,brand,sdkInt,release), response);
    }
}
