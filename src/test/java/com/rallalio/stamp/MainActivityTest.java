/*
 * Robolectric tests that run the app's screens against the local stub backend. Each test first
 * starts the server, which also points the app's host and proxy at it, then clears the database
 * and EventBus singletons. Activities are built and made visible through start, which first checks
 * that the intent names the expected class. Background replies are waited for with Backend.await,
 * which idles the main looper and polls the condition until it holds. MainActivity shows the
 * first-launch agreement unless the first-open flag is cleared first, as doubleBackExits and
 * floatingAd do.
 */
package com.rallalio.stamp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.ui.home.HomeFragment;
import com.rallalio.stamp.ui.mine.MineFragment;
import com.rallalio.stamp.ui.mywork.MyWorkFragment;
import com.rallalio.stamp.util.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1-6: launch, first-launch agreement, web page, tabs, double back, floating ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context app;
    private String base;

    @Before
    public void setUp() throws Exception {
        // The server starts before reset, so the system properties are already set when the app
        // builds its clients.
        base = Backend.server().baseUrl();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Checking the component first makes a wrong or missing next intent fail here; setup runs
     * create, start and resume, and visible attaches the window so isShown can be true.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Launcher -> splash -> MainActivity; tabs keep their fragments (hide/show). */
    @Test
    public void launchAndTabs() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertSame(app, App.getInstance());
        assertSame(app, MyLibraryApp.getApplication());
        assertNotNull(FileDownloadHelper.getAppContext());
        Activity splash = start(SplashActivity.class, launch);
        // Advancing the looper clock by three seconds lets the splash screen's posted work run,
        // which starts the next activity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        // The tab fragments live in the nav host's child manager, where the keep-state navigator
        // adds them.
        FragmentManager fm = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager();
        Fragment home = fm.getPrimaryNavigationFragment();
        assertTrue(home instanceof HomeFragment);
        // One tab is changed through the menu API and one by clicking its item view, so both paths
        // are covered.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        assertShown(fm, MyWorkFragment.class);
        main.findViewById(R.id.navigation_notifications).performClick();
        assertShown(fm, MineFragment.class);
        assertEquals(R.id.navigation_notifications, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.navigation_home);
        // Returning to home yields the same instance, so the fragment was shown again rather than
        // re-created.
        assertSame(home, assertShown(fm, HomeFragment.class));
        // Three tabs visited, three fragments: none was removed on switching.
        assertEquals(3, fm.getFragments().size());
    }

    /**
     * Idles first so pending transactions apply, then checks that only fragments of the given type
     * are visible; with no fragment of that type, shown stays null and the last check throws.
     */
    private static Fragment assertShown(FragmentManager fm, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : fm.getFragments()) {
            assertEquals(f.getClass().getName(), type.isInstance(f), !f.isHidden());
            if (type.isInstance(f)) shown = f;
        }
        assertTrue(shown.getView().isShown());
        return shown;
    }

    /** Agreement: cancel closes (asked again), links open the served URLs or toast offline, agree stores it. */
    @Test
    public void firstLaunchAgreement() {
        MainActivity first = main();
        // Cancel does not store agreement, so the next MainActivity shows the dialog again.
        dialogView(first).findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        MainActivity main = main();
        View dialog = dialogView(main);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The click happens inside the polled condition, so it repeats on each poll until an
        // activity with the expected url starts, whenever the background reply arrives.
        Backend.await(() -> {
            links[0].onClick(content);
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && (base + "pages/user-agreement.html").equals(i.getStringExtra("url"));
        });
        links[1].onClick(content);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(base + "pages/privacy-policy.html", privacy.getStringExtra("url"));
        // With no active network the link only toasts and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        links[0].onClick(content);
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(SPUtils.getIsFirstOpen(app));
        // Agreement is stored, so a new MainActivity skips the dialog.
        assertNull(main().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /**
     * Throws if no fragment tagged dialog is present or its dialog is not showing.
     */
    private static View dialogView(MainActivity main) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.requireView();
    }

    @Test
    public void webPage() {
        String url = base + "pages/ad.html";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        H5Activity.startH5Activity(caller, "活动", url);
        H5Activity h5 = start(H5Activity.class, shadowOf(caller).getNextStartedActivity());
        assertEquals("活动", ((TextView) h5.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is found as the first child of the root container, not by an id.
        WebView web = (WebView) ((ViewGroup) h5.findViewById(R.id.app_h5_fl_root)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        h5.findViewById(R.id.iv_back).performClick();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void doubleBackExits() {
        SPUtils.setIsFirstOpen(app, false);
        MainActivity main = main();
        // The looper clock is not advanced between the two presses, so the second one falls within
        // the exit window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The ad appears once served; its image opens the link and is counted; close hides it. */
    @Test
    public void floatingAd() {
        SPUtils.setIsFirstOpen(app, false);
        MainActivity main = main();
        AdView ad = find(main.getWindow().getDecorView());
        Backend.await(() -> ad.getVisibility() == View.VISIBLE);
        // The count is read before the click, so the await below needs exactly one more hit.
        int count = Backend.server().statisticalCount();
        ad.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(base + "pages/ad.html", open.getDataString());
        // The click is counted by a background request, so the test polls rather than checking
        // once.
        Backend.await(() -> Backend.server().statisticalCount() == count + 1);
        ad.getChildAt(1).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    /**
     * A depth-first search that returns the first AdView in the tree, or null.
     */
    private static AdView find(View v) {
        if (v instanceof AdView) return (AdView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
