/*
 * Each test builds MainActivity through open(), which selects the Mine tab, and keeps the
 * controller so pause and resume can make the screen reload. loggedOut checks the default labels,
 * copying the customer-service number to the clipboard, and that both VIP entries show the login
 * sheet. loggedIn signs up a random phone number and confirms both entries start
 * VipCenterActivity. It pays an order straight through HttpEngine, marks it paid on the stub
 * server, and resumes to reveal the expiry date. It then toggles the ad switch, cancels the
 * account, logs out, and reopens with stored flags to check the switch's start state.
 */
package com.rallalio.stamp.ui.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.Backend;
import com.rallalio.stamp.MainActivity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.VipCenterActivity;
import com.rallalio.stamp.net.HttpEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubserver.StubServer;

/** Job 18: the Mine tab of MainActivity, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        Backend.reset();
        SPUtils.setIsFirstOpen(app, false);
    }

    @Test
    public void loggedOut() {
        open();
        assertEquals("未登录", text(R.id.tvLoginState));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.loginOutLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tuiJianLayout).getVisibility());
        // The customer label is filled asynchronously.
        Backend.await(() -> text(R.id.customerTv).equals("QQ:800012345"));
        main.findViewById(R.id.customerLayout).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare number without the QQ: prefix.
        assertEquals("800012345", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.vipLayout, R.id.imgSlide}) {
            main.findViewById(id).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing() && sheet.findViewById(R.id.qqLogin) != null);
            // Dismissed so the next round's getLatestDialog returns the new sheet.
            sheet.dismiss();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Name, VIP centre entries, VIP expiry and ad switch, then cancel account and log out. */
    @Test
    public void loggedIn() {
        // Eleven digits. substring(7) keeps the last four, so 13912345678 would show 用户5678.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        Backend.login(phone);
        open();
        Backend.await(() -> text(R.id.tvLoginState).equals("用户" + phone.substring(7)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginOutLayout).getVisibility());
        // Before any payment the expiry label is hidden.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.tvExpiresTime).getVisibility());
        for (int id : new int[] {R.id.vipLayout, R.id.imgSlide}) {
            main.findViewById(id).performClick();
            assertEquals(VipCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        String[] order = {null};
        // The payment is created directly because the UI path cannot finish without a WeChat
        // client. onSuccess reads the id the stub server just issued.
        HttpEngine.pay("12.00", 1, new MyObserver<WeChartPayResponse>(app) {
            @Override
            public void onSuccess(WeChartPayResponse r) {
                order[0] = server.lastOrderId();
            }

            @Override
            public void onFail(String msg) {
            }
        });
        Backend.await(() -> order[0] != null);
        server.markPaid(order[0]);
        // Relies on the Mine screen fetching user info again on resume.
        controller.pause().resume();
        Backend.await(() -> main.findViewById(R.id.tvExpiresTime).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.tvExpiresTime).matches("\\d{4}-\\d{2}-\\d{2}到期"));
        ImageView slide = main.findViewById(R.id.imgSlide);
        // With VIP, imgSlide toggles the ad flag instead of opening VipCenterActivity. Off shows
        // slide_open and on shows slide_close.
        slide.performClick();
        assertFalse(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_open, shadowOf(slide.getDrawable()).getCreatedFromResId());
        slide.performClick();
        assertTrue(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_close, shadowOf(slide.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancelling the account uses the same dialog tagged loginOut, and also logs out.
        main.findViewById(R.id.zhuxiaozhanghao).performClick();
        confirm();
        assertEquals("注销账号", ShadowToast.getTextOfLatestToast());
        // Restores the login flag and resumes so the logout row is shown again for the next step.
        SPUtils.setHasLogin(app, true);
        controller.pause().resume();
        main.findViewById(R.id.loginOutLayout).performClick();
        confirm();
        // Builds a new activity with stored login, VIP and ad-off flags. Even with ad off stored,
        // the switch starts as slide_open and the first click sets ads on.
        SPUtils.setHasLogin(app, true);
        SPUtils.setVip(app, 1);
        SPUtils.setAdShow(app, false);
        open();
        slide = main.findViewById(R.id.imgSlide);
        assertEquals(R.mipmap.slide_open, shadowOf(slide.getDrawable()).getCreatedFromResId());
        slide.performClick();
        assertTrue("ad switch ignores the stored setting", SPUtils.isAdShow(app));
    }

    private void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is shown from the Mine fragment, so it is found in the NavHostFragment's
        // child fragment manager.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        DialogFragment tips = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("loginOut");
        tips.requireView().findViewById(R.id.sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.isLogin(app));
        assertEquals("未登录", text(R.id.tvLoginState));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.loginOutLayout).getVisibility());
    }

    private void open() {
        // No visible() here, and the fields are replaced, so later pause and resume calls act on
        // the newest activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
