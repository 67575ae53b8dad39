package com.rallalio.stamp.widget;

import static android.view.MotionEvent.*;
import static com.rallalio.stamp.util.DeviceUtils.dip2px;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Move, zoom, distort, deselect, transparency and delete rules of the seal view (job 13). */
@RunWith(RobolectricTestRunner.class)
public class ImageMorphView2Test {
    private FrameLayout parent;
    private ImageMorphView2 view;
    private final int spacing = dip2px(10), minW = dip2px(25), maxW = dip2px(250);

    @Before
    public void setUp() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
        view = new ImageMorphView2(parent.getContext());
        parent.addView(view, 400, 400);
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 400, 400);
    }

    @Test
    public void zoomStopsAtMinAndMaxSize() throws Exception {
        for (int step : new int[]{5, -5}) {
            float x = get("lpMaxX") - spacing + 2, y = get("lpMaxY") - spacing + 2;
            touch(ACTION_DOWN, x, y);
            for (int i = 0; i < 40; i++) {
                touch(ACTION_MOVE, x += step, y += step);
            }
            touch(ACTION_UP, x, y);
            float w = get("lpMaxX") - get("lpMinX");
            float[] v = (float[]) field("verts");
            assertTrue(w + "", step > 0 ? w <= maxW && w + 10 > maxW : w >= minW && w - 10 < minW);
            assertEquals(w, get("lpMaxY") - get("lpMinY"), 0.01);
            assertEquals(w, v[6] - v[0], 0.01);
            assertEquals(400 + 2 * spacing, get("lpMaxX") + get("lpMinX"), 0.01);
        }
    }

    /** A corner drag that would make the box narrower than minW keeps its x and still moves in y. */
    @Test
    public void distortRevertsOnlyTheRejectedAxis() throws Exception {
        view.setEditType(2);
        float[] v = (float[]) field("verts");
        float right = v[2], top = v[3], left = v[0];
        drag(right, top, left + 10, top);
        assertEquals(left + 10, v[2], 0.01);
        drag(v[6], v[7], left + 10, v[7] + 20);
        assertEquals(right, v[6], 0.01);
        assertEquals(top + 160, v[7], 0.01);
        assertEquals(right, get("lpMaxX"), 0.01);
    }

    /** After a move, a smudge erases the 100px seal (drawn 140px wide) under the finger; a tint recolours it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smudgeErasesUnderFingerAndTintRecolours() throws Exception {
        Bitmap seal = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        seal.eraseColor(Color.RED);
        view.setBitmap(seal, 400, 400);
        float x = (get("lpMinX") + get("lpMaxX")) / 2, y = (get("lpMinY") + get("lpMaxY")) / 2;
        drag(x, y, x + 40, y + 30);
        view.setEditType(3);
        drag(x + 40, y + 30, x + 42, y + 32);
        Bitmap buffer = (Bitmap) field("bufferBitmap");
        assertEquals(0, Color.alpha(buffer.getPixel(50, 50)));
        assertEquals(255, Color.alpha(buffer.getPixel(90, 90)));
        view.setColorPaint(Color.BLUE);
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.layout(0, 0, 400, 400);
        view.draw(new Canvas(out));
        assertEquals(Color.BLUE, out.getPixel((int) get("lpMinX") + 10, (int) get("lpMinY") + 10));
    }

    @Test
    public void touchOutsideClearsEditingInsideMoves() throws Exception {
        assertFalse(touch(ACTION_DOWN, 5, 5));
        assertEquals(-1, view.getEditType());
        float minX = get("lpMinX"), minY = get("lpMinY");
        assertTrue(touch(ACTION_DOWN, minX + 50, minY + 50));
        assertEquals(1, view.getEditType());
        touch(ACTION_MOVE, minX + 80, minY + 70);
        assertEquals(minX + 30, get("lpMinX"), 0.01);
        assertEquals(minY + 20, get("lpMinY"), 0.01);
    }

    @Test
    public void alphaIsPercentAndDeleteRemovesView() throws Exception {
        view.setBitmapAlpha(50);
        assertEquals(127, ((Paint) field("colorPaint")).getAlpha());
        touch(ACTION_DOWN, get("lpMinX") - spacing + 2, get("lpMinY") - spacing + 2);
        assertEquals(0, parent.getChildCount());
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(ACTION_DOWN, x0, y0);
        touch(ACTION_MOVE, x1, y1);
        touch(ACTION_UP, x1, y1);
    }

    private boolean touch(int action, float x, float y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private float get(String name) throws ReflectiveOperationException {
        return (float) field(name);
    }

    private Object field(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = ImageMorphView2.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }
}
