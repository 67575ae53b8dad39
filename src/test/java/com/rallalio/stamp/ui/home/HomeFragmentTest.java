/*
 * Opens MainActivity with the first-open flag cleared and waits for the Home grid's twenty
 * samples. The search box sits inside the grid as a header, which is why positions are offset by
 * getHeaderLayoutCount. One test checks that every sample shows the default name in twenty
 * distinct style folders. The other drives the name check through the search button, the keyboard
 * action and a sample tap until a valid name starts DesignActivity.
 */
package com.rallalio.stamp.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stamp.Backend;
import com.rallalio.stamp.MainActivity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.ui.design.DesignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** Jobs 7-8: the Home tab's samples and its search box. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private RecyclerView grid;
    private HomeAdapter adapter;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        Backend.reset();
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        grid = main.findViewById(R.id.recycleView);
        adapter = (HomeAdapter) grid.getAdapter();
        Backend.await(() -> adapter.getData().size() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsDefaultNameInTwentyStyles() {
        Set<String> styles = new TreeSet<>();
        for (HomeBean bean : adapter.getData()) {
            assertEquals("王羲之", bean.getName());
            assertTrue(bean.getImgUrl(), bean.getImgUrl().matches("http://www\\.ssbbww\\.com/seal/y\\d+a/.+\\.png"));
            styles.add(bean.getImgUrl().split("/")[4]);
        }
        // The TreeSet drops duplicates, so 20 means all styles differ, and the loop then requires
        // y1a through y20a.
        assertEquals(20, styles.size());
        for (int n = 1; n <= 20; n++) {
            assertTrue(styles.contains("y" + n + "a"));
        }
        // The sixth sample sits at the header count plus 5, and it shows no VIP marker.
        View item = grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 5).itemView;
        assertEquals(View.GONE, item.findViewById(R.id.vipMarker).getVisibility());
    }

    /** Search button, IME action and a sample tap share one name check; a valid name opens the design. */
    @Test
    public void searchChecksNameThenOpensDesign() {
        EditText editText = grid.findViewById(R.id.editText);
        View design = grid.findViewById(R.id.designText);
        editText.setText("");
        design.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        editText.setText("王羲之王羲");
        editText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // A five-character name is rejected through the keyboard GO action.
        assertEquals("请输入1到4个汉字", ShadowToast.getTextOfLatestToast());
        editText.setText("ab");
        grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        // Two Latin letters are rejected through a sample tap, with a different message from the
        // length check above.
        assertEquals("请输入2到4个汉字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The surrounding spaces are trimmed in the extra. 龥 is U+9FA5, the top of the U+4E00 to
        // U+9FA5 range.
        editText.setText(" 李龥 ");
        design.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("李龥", started.getStringExtra("name"));
    }
}
