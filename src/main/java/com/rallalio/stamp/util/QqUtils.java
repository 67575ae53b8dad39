/*
 * Runs QQ login through the Tencent SDK, then signs the user in to the app's own server. login()
 * starts authorisation with this object as the listener, and the host activity must forward its
 * result through onActivityResult. The first onComplete call stores the openid and token and asks
 * for the user profile, whose reply comes back to the same onComplete. Once the nickname and
 * avatar are known, loginServer sends them with the openid, and saveLoginUser stores the returned
 * session in preferences.
 */
package com.rallalio.stamp.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.App;
import com.rallalio.stamp.R;
import com.rallalio.stamp.net.HttpEngine;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves as the UI listener for both the login reply and the profile reply,
 * and also as the request listener.
 */
public class QqUtils implements IUiListener, IRequestListener {

    private static QqUtils qqUtils;
    private Activity mActivity;
    private Tencent tencent;
    private String appId;

    private QqUtils() {
        // The client id comes from the qq_id string resource; the third argument is the package
        // name, passed as the SDK's provider authority.
        tencent = Tencent.createInstance(App.getInstance().getString(R.string.qq_id), App.getInstance(), "com.rallalio.stamp");
    }

    /**
     * Created lazily on first use; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static QqUtils getInstance() {
        if (qqUtils == null) {
            synchronized (QqUtils.class) {
                if (qqUtils == null) {
                    qqUtils = new QqUtils();
                }
            }
        }
        return qqUtils;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调用登录，授权返回
        if (tencent != null && !SPUtils.isLogin(App.getInstance())) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    public void login(Activity mActivity) {
        // mActivity is later used by the server login observer and as the preferences context, so
        // login must run before either of them.
        this.mActivity = mActivity;
        //所有权限授权
        tencent.logout(mActivity);
        tencent.login(mActivity, "all", this);
    }


    //访问QQ授权
    @Override
    public void onComplete(Object o) {
        try {
            // Reached twice per login, first with the auth reply and then with the profile reply;
            // the openId, nickname and figureurl_2 fields keep their values between the two calls.
            JSONObject json = new JSONObject(o.toString());
            String accessToken, expiresIn;
            Log.e("devtag---->", "qq auth complete");
            if (json.has("openid")) {
                openId = json.getString("openid");
            }
            if (json.has("nickname")) {
                nickname = json.getString("nickname");
            }

            if (json.has("figureurl_2")) {
                figureurl_2 = json.getString("figureurl_2");
            }
            try {
                // The profile reply has no access_token, so getString throws on the second pass
                // and the inner catch absorbs it before the server login check runs.
                accessToken = json.getString("access_token");
                expiresIn = json.getString("expires_in");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                    //设置授权接口
                    tencent.setAccessToken(accessToken, expiresIn);
                    tencent.setOpenId(openId);
                    appId = openId;
                    //获取用户信息
                    UserInfo userInfo = new UserInfo(App.getInstance(), tencent.getQQToken());
                    userInfo.getUserInfo(this);
                } else toast();
            } catch (Exception e) {
                e.printStackTrace();
                toast();
            }

            // True only after the profile reply has set the nickname and avatar, while openId
            // still holds the value from the first reply. The fields are never cleared, so they
            // can also carry values from an earlier login.
            if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(figureurl_2)) {
                loginServer(nickname, figureurl_2, openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            toast();
        }
    }


    String nickname, figureurl_2, openId;

    private void loginServer(String nickname, String figureurl_2, String openid) {
        HttpEngine.qqLogin(nickname, figureurl_2, openid, new MyObserver<LoginResponse>(mActivity) {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtils.show("登陆成功");
                saveLoginUser(loginResponse);
                // Posts the response on the default EventBus so subscribers can react to the
                // completed login.
                EventBus.getDefault().post(loginResponse);
            }

            @Override
            public void onFail(String message) {
            }
        });
    }


    /**
     * 登陆成功---保存登陆信息
     */
    private void saveLoginUser(LoginResponse loginResponse) {
        SPUtils.setHasLogin(mActivity, true);
        SPUtils.setAccessToken(mActivity, loginResponse.getAccess_token());
        SPUtils.setUid(mActivity, loginResponse.getClient().getId());
        SPUtils.setVip(mActivity, loginResponse.getClient().getIs_vip());
    }


    private void toast() {

    }


    @Override
    public void onError(UiError uiError) {
        toast();
        Log.i("devtag", "  onError   " + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.i("devtag", "  onCancel   ");
    }

    @Override
    public void onWarning(int i) {
        Log.i("devtag", "  onWarning   " + i);
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        Log.i("devtag", " 获取到用户信息    " + jsonObject.toString());
    }

    @Override
    public void onIOException(IOException e) {
        toast();
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        toast();
    }

    @Override
    public void onJSONException(JSONException e) {
        toast();
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        toast();
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        toast();
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        toast();
    }

    @Override
    public void onUnknowException(Exception e) {
        toast();
    }
}
