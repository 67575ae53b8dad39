/*
 * Each test opens DesignActivity through its static starter from a bare host activity and builds
 * it visible from the captured intent. It then waits until twenty results all carry the searched
 * name. Helpers read the bound item views: marker visibility, and whether the Glide request on an
 * item's image includes BlurTransformation, read by reflection from SingleRequest's private
 * requestOptions. A tap that opens the detail adds a fragment tagged aa. The tests cover lock
 * markers for non-VIP and VIP, saving from the detail, the toolbar search, and the no-VIP sheet's
 * login branch.
 */
package com.rallalio.stamp.ui.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.Backend;
import com.rallalio.stamp.R;
import com.rallalio.stamp.VipCenterActivity;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.dao.StampDatabase;
import com.rallalio.stamp.util.BlurTransformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Jobs 9-11: the design grid, the seal detail from it and the no-VIP sheet. */
@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DesignActivity activity;
    private RecyclerView grid;
    private DesignAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; only reset's state is used afterwards.
        Backend.server();
        Backend.reset();
    }

    private void start(String name) {
        // A bare Activity as host means the intent comes only from startDesignActivity, as a real
        // caller would get it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DesignActivity.startDesignActivity(host, name);
        activity = Robolectric.buildActivity(DesignActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        grid = activity.findViewById(R.id.recycleView);
        adapter = (DesignAdapter) grid.getAdapter();
        awaitGrid(name);
    }

    private void awaitGrid(String name) {
        // The name check matters after a new search, since the old twenty items would satisfy a
        // size check alone.
        Backend.await(() -> adapter.getData().size() == 20 && adapter.getData().stream().allMatch(b -> b.getName().equals(name)));
        // One fake second runs delayed main-looper work posted while binding, such as showing the
        // no-VIP sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View item(int position) {
        // Adapter position equals list index here, with no header. A position that is not laid out
        // returns null and throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean blurred(int position) throws Exception {
        // Glide keeps its Request as a tag on the target view. Reading the private field breaks if
        // Glide renames it.
        Object request = item(position).findViewById(R.id.image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field options = SingleRequest.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        return ((BaseRequestOptions<?>) options.get(request)).getTransformations().values().stream()
                .anyMatch(t -> t instanceof BlurTransformation);
    }

    /**
     * Checks the first eight items. With 4, items 0-3 are plain and 4-7 are marked and blurred; 99
     * means none are locked.
     */
    private void assertMarkers(int firstLocked) throws Exception {
        for (int i = 0; i < 8; i++) {
            assertEquals("marker " + i, i >= firstLocked ? View.VISIBLE : View.GONE, item(i).findViewById(R.id.vipMarker).getVisibility());
            assertEquals("blur " + i, i >= firstLocked, blurred(i));
        }
    }

    private DesignDetailDialog tap(int position) {
        item(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DesignDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("aa");
    }

    /** Not VIP: from index 4 blurred and marked; binding index 6+ or a tap past 4 shows the sheet. */
    @Test
    public void nonVipLocksFromIndexFour() throws Exception {
        start("李白");
        assertMarkers(4);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.tvOpenVip));
        sheet.dismiss();
        DesignDetailDialog detail = tap(4);
        // The pager opens on the tapped position, so the locked item 4 still opens its own page.
        assertEquals(4, ((ViewPager2) detail.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        detail.dismiss();
        // No fragment tagged aa is added for item 5, and a new sheet is shown instead of the
        // dismissed one.
        assertNull(tap(5));
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tvOpenVip));
    }

    /** VIP: all plain, no sheet; the detail pages from the tapped seal and saves it to My Work. */
    @Test
    public void vipSeesAllAndSavesFromDetail() throws Exception {
        // The VIP flag is set before start, so binding already sees it.
        SPUtils.setVip(app, 1);
        start("李白");
        assertMarkers(99);
        // Relies on Robolectric clearing recorded dialogs between tests.
        assertNull(ShadowDialog.getLatestDialog());
        DesignDetailDialog detail = tap(7);
        View view = detail.requireView();
        assertEquals(7, ((ViewPager2) view.findViewById(R.id.viewPager)).getCurrentItem());
        view.findViewById(R.id.tvSave).performClick();
        // The save goes straight to the Room database, with one row carrying the url of item 7 and
        // the searched name.
        List<HomeBean> saved = StampDatabase.getInstance(app).getStampDao().getAllStamp();
        assertEquals(1, saved.size());
        assertEquals(adapter.getData().get(7).getImgUrl(), saved.get(0).getImgUrl());
        assertEquals("李白", saved.get(0).getName());
        assertEquals("已保存到我的作品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarSearchChecksNameReloadsAndBackFinishes() {
        start("李白");
        ((EditText) activity.findViewById(R.id.editText)).setText("ab");
        activity.findViewById(R.id.tvDesign).performClick();
        // Latin letters are rejected and the grid keeps its twenty old items.
        assertEquals("请输入2至4个汉字", ShadowToast.getTextOfLatestToast());
        assertEquals(20, adapter.getData().size());
        ((EditText) activity.findViewById(R.id.editText)).setText("杜甫");
        // Grabs a current item view before the new search so it can be tapped while the reload is
        // pending.
        View old = item(3);
        activity.findViewById(R.id.tvDesign).performClick();
        old.performClick();
        // Flushes any pending commit, so the null check below proves no detail fragment was added
        // by that tap.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("aa"));
        awaitGrid("杜甫");
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The sheet's open-VIP: logged out the login sheet, logged in the VIP center; close dismisses. */
    @Test
    public void noVipSheetBranchesOnLogin() {
        start("李白");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvOpenVip).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, login);
        assertTrue(login.isShowing());
        for (int id : new int[]{R.id.wxLogin, R.id.qqLogin, R.id.phoneLogin}) {
            assertNotNull(login.findViewById(id));
        }
        // Logged out, the open-VIP button shows the login dialog and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        SPUtils.setHasLogin(app, true);
        // The same sheet stays usable, and with the login flag set its button now starts
        // VipCenterActivity.
        sheet.findViewById(R.id.tvOpenVip).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        sheet.findViewById(R.id.imgClose).performClick();
        assertFalse(sheet.isShowing());
    }
}
