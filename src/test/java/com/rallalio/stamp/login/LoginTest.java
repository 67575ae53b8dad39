/*
 * Registers the test instance on the default EventBus so every LoginResponse posted during a test
 * lands in posted. Each success case then checks that exactly one login event was broadcast. Phone
 * login runs through LoginActivity against the stub backend. QQ login is faked by feeding the
 * Tencent SDK's activity result back to MainActivity. WeChat login is faked by having the SDK's
 * own MMessageActV2 channel build the intent that reaches WXEntryActivity. userName reads the
 * stored account back from the user-info endpoint to confirm what the backend recorded.
 */
package com.rallalio.stamp.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.Backend;
import com.rallalio.stamp.MainActivity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.net.HttpEngine;
import com.rallalio.stamp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Jobs 15-17: phone, QQ and WeChat login against the stubs/ backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance per test method, so each test starts with an empty list.
     */
    private final List<LoginResponse> posted = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        Backend.reset();
        EventBus.getDefault().register(this);
        SPUtils.setIsFirstOpen(app, false);
    }

    /**
     * With the default thread mode, events are delivered on the thread that posts them.
     */
    @Subscribe
    public void onLogin(LoginResponse r) {
        posted.add(r);
    }

    @Test
    public void phoneLogin() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.phoneEdit), code = a.findViewById(R.id.codeEdit);
        TextView getCode = a.findViewById(R.id.getCodeTv), login = a.findViewById(R.id.loginTv);
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check, so no code is requested and the server holds none for
        // that number.
        phone.setText("1380001501");
        getCode.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("1380001501"));
        // Eleven digits pass. The last four, 5015, later reappear in the default name checked at
        // the end.
        phone.setText("13800015015");
        getCode.performClick();
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.lastCode("13800015015");
        assertNotNull(sms);
        assertTrue(getCode.getText().toString().matches("还剩\\d+秒"));
        assertFalse(getCode.isEnabled());
        // Advances sixty fake seconds so the countdown reaches its end and the button is
        // re-enabled with its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取!!!", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        login.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code is set first, but the click is still stopped locally by the missing
        // agreement. Local checks run in order: code present, then agreement, and only then the
        // server.
        code.setText("x" + sms);
        login.performClick();
        assertEquals("请同意相关用户协议", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.agreeCheck).performClick();
        login.performClick();
        // Captures the progress dialog shown by this click so the wait can end when the request
        // returns.
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        // A rejected code must leave no login flag, an open activity and no event.
        assertFalse(SPUtils.isLogin(app) || a.isFinishing() || !posted.isEmpty());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        code.setText(sms);
        login.performClick();
        Backend.await(a::isFinishing);
        assertEquals(1, posted.size());
        // After success a uid above zero is stored, and the name is 用户 plus the last four digits,
        // 5015.
        assertTrue(SPUtils.getUid(app) > 0);
        assertEquals("用户5015", userName());
    }

    @Test
    public void qqLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the login sheet from the Mine tab, and the QQ button starts the SDK's login
        // activity for a result.
        sheet(main, R.id.qqLogin);
        ShadowActivity.IntentForResult qq = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_LOGIN, qq.requestCode);
        // A cancelled result must leave the user logged out.
        shadowOf(main).receiveResult(qq.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.isLogin(app));
        sheet(main, R.id.qqLogin);
        qq = shadowOf(main).getNextStartedActivityForResult();
        // The SDK response is passed as a JSON string under KEY_RESPONSE, with expires_in given as
        // a string.
        String json = "{\"openid\":\"OPENID16\",\"access_token\":\"qt\",\"expires_in\":\"7776000\"}";
        shadowOf(main).receiveResult(qq.intent, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, json));
        TextView state = main.findViewById(R.id.tvLoginState);
        // The state label is expected to read QQ followed by the openid OPENID16.
        Backend.await(() -> "QQOPENID16".equals(state.getText().toString()));
        assertTrue(SPUtils.isLogin(app));
        assertEquals(1, posted.size());
    }

    /** Not installed: toast; WeChat's answer built by the SDK's own channel reaches WXEntryActivity. */
    @Test
    public void weChatLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sheet(main, R.id.wxLogin);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // errCode -2 is the WeChat SDK's user-cancel code, so the entry activity finishes without
        // logging in.
        assertTrue(wxAnswer(-2).isFinishing());
        assertFalse(SPUtils.isLogin(app));
        // errCode 0 with code abc is a success, and the expected name 微信用户abc carries that code.
        Activity entry = wxAnswer(0);
        Backend.await(entry::isFinishing);
        assertTrue(SPUtils.isLogin(app));
        assertEquals(1, posted.size());
        assertEquals("微信用户abc", userName());
    }

    /**
     * Selecting the Mine tab and idling attaches its fragment. The avatar tap then shows the login
     * dialog, whose button is clicked.
     */
    private void sheet(MainActivity main, int button) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.imgUserIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private Activity wxAnswer(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "abc";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key and token must match on both sides for the SDK channel to send.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Must equal the app's package name, or the built intent would not target WXEntryActivity.
        args.targetPkgName = "com.rallalio.stamp";
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // The started intent is recorded on the application's shadow, not on any activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private String userName() {
        // A one-slot array lets the anonymous observer hand back its result. onFail stores the
        // error message, so the wait also ends on failure and the message shows in the failed
        // assertion.
        String[] name = {null};
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse r) {
                name[0] = r.getUsername();
            }

            @Override
            public void onFail(String msg) {
                name[0] = msg;
            }
        });
        Backend.await(() -> name[0] != null);
        return name[0];
    }
}
