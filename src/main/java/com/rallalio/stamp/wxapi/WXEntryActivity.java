/*
 * WeChat delivers its result to this activity as an intent, which handleIntent passes to onResp. A
 * successful auth answer sends its code through HttpEngine.getAccessToken. On success the login
 * flag, token, uid and VIP state are stored, the LoginResponse is posted on EventBus and the
 * activity closes. A failure toasts the server's message and closes too.
 */
package com.rallalio.stamp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.net.HttpEngine;
import com.rallalio.stamp.util.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this activity with its answer. A granted login is exchanged for the app's own
 * login through wx-login; any other answer just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        // Hands the launch intent to the SDK, which calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when WeChat reuses a running instance of this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Share results and cancelled or denied logins also end here, without any request.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        HttpEngine.getAccessToken(((SendAuth.Resp) baseResp).code, new BaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtils.show("登陆成功");
                SPUtils.setHasLogin(WXEntryActivity.this, true);
                SPUtils.setAccessToken(WXEntryActivity.this, loginResponse.getAccess_token());
                SPUtils.setUid(WXEntryActivity.this, loginResponse.getClient().getId());
                SPUtils.setVip(WXEntryActivity.this, loginResponse.getClient().getIs_vip());
                // Screens subscribed to LoginResponse can refresh after login without polling the
                // stored values.
                EventBus.getDefault().post(loginResponse);
                finish();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
                finish();
            }
        });
    }
}
