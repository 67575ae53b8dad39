/*
 * Each test signs up a fresh random phone number, opens VipCenterActivity visible, and waits until
 * the expiry label shows the not-a-member text and the Alipay row is visible. plansPayAndExpiry
 * walks plan choice, pay-type choice and a WeChat payment that cannot finish without the client.
 * It then marks that order paid on the stub server and cycles pause and resume so the screen shows
 * an expiry date. leavingWithoutVip opens the leave dialog twice on one activity.
 */
package com.rallalio.stamp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubserver.StubServer;

/** Job 19: VIP plans, pay types, unfinished WeChat payment, expiry from user-info, leaving. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<VipCenterActivity> controller;
    private VipCenterActivity vip;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        Backend.reset();
        // Yields 137 plus eight digits in 10000000..99999999, so eleven digits in all. For
        // example, nextInt returning 5 gives 13710000005.
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        Backend.login(phone);
        controller = Robolectric.buildActivity(VipCenterActivity.class).setup().visible();
        vip = controller.get();
        // Both parts must hold, so the tests start only after user info and the pay types have
        // been applied.
        Backend.await(() -> text(R.id.mTvExpiredTime).equals("未开通会员")
                && vip.findViewById(R.id.aliLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void plansPayAndExpiry() {
        RecyclerView plans = vip.findViewById(R.id.recycleView);
        // Three plans, with the first one and WeChat selected by default.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.wechatLayout).getVisibility());
        assertTrue(vip.findViewById(R.id.wechatSelected).isSelected());
        assertEquals("月度会员", text(R.id.tvRechargeLevel));
        // getChildAt counts laid-out children, not adapter positions. Child 1 is the second plan
        // only because all three are on screen.
        plans.getChildAt(1).performClick();
        assertEquals("年度会员", text(R.id.tvRechargeLevel));
        vip.findViewById(R.id.aliLayout).performClick();
        assertTrue(vip.findViewById(R.id.aliSelected).isSelected() && !vip.findViewById(R.id.wechatSelected).isSelected());
        vip.findViewById(R.id.wechatLayout).performClick();
        vip.findViewById(R.id.tvPay).performClick();
        // Without a WeChat client the order is still created, but the payment stays unfinished and
        // a toast explains why.
        Backend.await(() -> text(R.id.tips).equals("支付未完成"));
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        String order = server.lastOrderId();
        assertTrue(order.startsWith("W"));
        assertFalse(SPUtils.isVip(app));
        // Once the stub order is marked paid, the test relies on pause and resume making the
        // activity fetch user info again.
        server.markPaid(order);
        controller.pause().resume();
        // The expiry is expected as a yyyy-MM-dd date followed by the expiry suffix.
        Backend.await(() -> text(R.id.mTvExpiredTime).matches("\\d{4}-\\d{2}-\\d{2}到期"));
        assertTrue(SPUtils.isVip(app));
        vip.findViewById(R.id.imgBack).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void leavingWithoutVip() {
        // Order matters, since both rounds use the same activity. sureButton must leave it running
        // and cancelButton must finish it; reversing them would make the second round test a
        // finishing activity.
        for (int button : new int[] {R.id.sureButton, R.id.cancelButton}) {
            vip.findViewById(R.id.imgBack).performClick();
            // Idling commits the DialogFragment transaction, so findFragmentByTag can find it.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment detain = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("vipDetain");
            detain.requireView().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == R.id.cancelButton, vip.isFinishing());
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }
}
