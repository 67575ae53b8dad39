/*
 * Drives My Work under Robolectric: two seals are written straight into the Room table,
 * MainActivity opens on the dashboard tab and the test walks the fragment tree to the seal grid.
 * It checks the grid's columns and order, that tapping a seal opens the detail dialog at that seal
 * without a save button, and that each confirmed delete shrinks both table and adapter until the
 * empty tip shows.
 */
package com.rallalio.stamp.ui.mywork;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.Backend;
import com.rallalio.stamp.MainActivity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.dao.StampDao;
import com.rallalio.stamp.dao.StampDatabase;
import com.rallalio.stamp.dialog.TipsDialog;
import com.rallalio.stamp.ui.design.DesignDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 12: My Work's seal page lists, shows and deletes the saved seals. */
@RunWith(RobolectricTestRunner.class)
public class StampFragmentTest {

    private static void idle() {
        // Runs main-looper work due within the next 500 ms of virtual time, so delayed posts
        // finish before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void listsShowsAndDeletesSavedSeals() throws Exception {
        Backend.server();
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setIsFirstOpen(app, false);
        StampDao dao = StampDatabase.getInstance(app).getStampDao();
        String url = "http://www.ssbbww.com/seal/y1a/x.png";
        dao.insert(new HomeBean("李白", url));
        dao.insert(new HomeBean("杜甫", url));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        MyWorkFragment myWork = (MyWorkFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so "f0" is the
        // first page.
        StampFragment stamp = (StampFragment) myWork.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView grid = stamp.requireView().findViewById(R.id.recycleView);
        StampAdapter adapter = (StampAdapter) grid.getAdapter();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, adapter.getData().size());
        // Rows come back in insertion order, so position 1 holds the second seal.
        assertEquals("杜甫", adapter.getData().get(1).getName());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        DesignDetailDialog detail = (DesignDetailDialog) myWork.getChildFragmentManager().findFragmentByTag("aa");
        assertEquals(View.GONE, detail.requireView().findViewById(R.id.tvSave).getVisibility());
        // The dialog opens on the tapped position rather than on the first seal.
        assertEquals(1, ((ViewPager2) detail.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        detail.dismiss();

        // Always deletes position 0; left is the count expected after each confirm, 1 and then 0.
        for (int left = 1; left >= 0; left--) {
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteImg).performClick();
            idle();
            // The confirm dialog sits in the seal page's child manager, while the detail dialog
            // sits in My Work's.
            TipsDialog tips = (TipsDialog) stamp.getChildFragmentManager().findFragmentByTag("aa");
            tips.requireView().findViewById(R.id.sureButton).performClick();
            idle();
            assertEquals(left, dao.getAllStamp().size());
            assertEquals(left, adapter.getData().size());
        }
        // Looked up inside the grid, so the empty tip is a child of the list once no rows remain.
        View empty = grid.findViewById(R.id.emptyTips);
        assertNotNull(empty);
        assertTrue(empty.isShown());
    }
}
