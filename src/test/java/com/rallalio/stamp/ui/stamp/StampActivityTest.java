/*
 * Runs the photo stamping flow under native graphics: a detail dialog with one seal asks for a
 * photo pick, ignores a cancelled pick, and on a chosen photo starts StampActivity with the seal
 * and photo Uris. StampActivity without extras must start nothing; with them it waits for both
 * images, saves the composed view into the gallery and opens StampSuccessActivity, whose share and
 * close buttons are then checked. Media takes the gallery inserts and writes each image to a file,
 * so the saved PNG can be decoded and its pixels compared.
 */
package com.rallalio.stamp.ui.stamp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.rallalio.stamp.Backend;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.ui.design.DesignDetailDialog;
import com.rallalio.stamp.widget.ImageMorphView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.*;
import java.util.*;
import java.util.concurrent.Callable;

/** Jobs 13 and 14: stamp a seal on a picked photo, save it to the gallery, share the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampActivityTest {
    /**
     * Passed as the seal's image url and expected back unchanged in the stampUrl extra.
     */
    private static final String SEAL = "http://www.ssbbww.com/seal/y1a/%E7%8E%8B.png";
    private Media media;
    private File photo;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        Backend.reset();
        // Registers Media under the "media" authority, the one EXTERNAL_CONTENT_URI uses, so
        // gallery inserts reach it.
        media = Robolectric.setupContentProvider(Media.class, "media");
        photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        // A 100x400 all-blue photo: a saved pixel the seal does not cover reads as Color.BLUE, red
        // 0 and blue 255.
        Bitmap bp = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        bp.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(photo)) {
            bp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void stampPhotoSaveAndShare() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DesignDetailDialog dialog = new DesignDetailDialog();
        dialog.setDataBeanList(new ArrayList<>(List.of(new HomeBean("王", SEAL))));
        dialog.setCurrentPosition(0);
        dialog.setIsShowSave(true);
        dialog.show(host.getSupportFragmentManager(), "d");
        // show commits asynchronously, so the looper must run before the dialog has a view.
        Backend.await(() -> dialog.getView() != null);
        ShadowActivity sh = shadowOf(host);
        dialog.requireView().findViewById(R.id.tvStamp).performClick();
        Intent pick = sh.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick must start nothing; the second click repeats the pick and returns the
        // photo.
        sh.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(sh.getNextStartedActivity());
        dialog.requireView().findViewById(R.id.tvStamp).performClick();
        pick = sh.getNextStartedActivity();
        sh.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent stamp = sh.getNextStartedActivity();
        assertEquals(StampActivity.class.getName(), stamp.getComponent().getClassName());
        assertEquals(SEAL, stamp.getStringExtra("stampUrl"));
        assertEquals(Uri.fromFile(photo).toString(), stamp.getStringExtra("localUrl"));

        // No stampUrl or localUrl extras: saving and moving the seek bar must neither throw nor
        // start an activity.
        StampActivity none = Robolectric.buildActivity(StampActivity.class, new Intent(host, StampActivity.class)).setup().get();
        none.findViewById(R.id.saveTv).performClick();
        ((SeekBar) none.findViewById(R.id.seekBar)).setProgress(30);
        assertNull(shadowOf(none).getNextStartedActivity());

        StampActivity a = Robolectric.buildActivity(StampActivity.class, stamp).setup().visible().get();
        ViewGroup root = a.findViewById(R.id.rootLayout);
        ImageView image = a.findViewById(R.id.image);
        // Images load off the main thread; the screen is ready once the photo ImageView has a
        // drawable and the seal view is the second child of rootLayout, drawn after the photo.
        Backend.await(() -> root.getChildCount() == 2 && root.getChildAt(1) instanceof ImageMorphView2 && image.getDrawable() != null);
        ImageMorphView2 seal = (ImageMorphView2) root.getChildAt(1);
        assertSame(image, root.getChildAt(0));
        ((SeekBar) a.findViewById(R.id.seekBar)).setProgress(50);
        a.findViewById(R.id.saveTv).performClick();
        assertEquals(-1, seal.getEditType());
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(StampSuccessActivity.class.getName(), done.getComponent().getClassName());
        // imgPath carries the gallery row Uri from the insert, so its authority is media.
        Uri saved = Uri.parse(done.getStringExtra("imgPath"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), saved.getAuthority());
        // media.file maps the row Uri back to the file Media wrote, and the PNG must have
        // rootLayout's size.
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(media.file(saved)));
        assertEquals(root.getWidth(), png.getWidth());
        assertEquals(root.getHeight(), png.getHeight());
        float[] v = verts(seal);
        // c is the pixel midway between the seal's vertex at verts[0..1] and the one at
        // verts[6..7].
        int c = png.getPixel((int) (v[0] + v[6]) / 2, (int) (v[1] + v[7]) / 2);
        assertEquals(Color.BLUE, png.getPixel(root.getWidth() / 2, 5));
        // Integer division gives (248 + 1) / 2 = 124, so with tolerance 3 red must be 121 to 127
        // and blue 125 to 131, unlike the plain photo's red 0 and blue 255.
        assertEquals((0xf8 + 1) / 2, Color.red(c), 3);
        assertEquals(0x80, Color.blue(c), 3);

        StampSuccessActivity s = Robolectric.buildActivity(StampSuccessActivity.class, done).setup().visible().get();
        ImageView shown = s.findViewById(R.id.imageView);
        Backend.await(() -> shown.getDrawable() != null);
        s.findViewById(R.id.shareTv).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri is the app's FileProvider Uri for the saved file's name under the
        // external path, not the gallery row Uri.
        assertEquals("content://com.rallalio.stamp.fileprovider/external/" + media.file(saved).getName(), stream.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // saveTv and backImg both close the success screen; backImg gets a fresh activity because
        // the first is already finishing.
        s.findViewById(R.id.saveTv).performClick();
        assertTrue(s.isFinishing());
        s = Robolectric.buildActivity(StampSuccessActivity.class, done).setup().get();
        s.findViewById(R.id.backImg).performClick();
        assertTrue(s.isFinishing());
    }

    private static float[] verts(ImageMorphView2 view) throws ReflectiveOperationException {
        java.lang.reflect.Field f = ImageMorphView2.class.getDeclaredField("verts");
        f.setAccessible(true);
        return (float[]) f.get(view);
    }

    private static class Media extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        /**
         * Ids start at 1 because insert appends before reading files.size(), so id n is files[n -
         * 1].
         */
        File file(Uri uri) {
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        /**
         * The shadow resolver's suppliers cannot throw checked exceptions, so open rethrows them
         * as IllegalStateException.
         */
        private static <T> T open(Callable<T> c) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Each insert names a file in external storage after DISPLAY_NAME and returns the
         * collection Uri with the new id; the streams registered for that row open that file anew
         * on each request.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            File f = new File(Environment.getExternalStorageDirectory(), v.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            files.add(f);
            Uri row = ContentUris.withAppendedId(uri, files.size());
            ShadowContentResolver r = shadowOf(getContext().getContentResolver());
            r.registerOutputStreamSupplier(row, () -> open(() -> new FileOutputStream(f)));
            r.registerInputStreamSupplier(row, () -> open(() -> new FileInputStream(f)));
            return row;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Only a row Uri ending in a numeric id yields a row, whose DATA column holds the file
            // path; any other Uri gets an empty cursor.
            if (uri.getLastPathSegment().matches("\\d+")) {
                c.addRow(new Object[]{file(uri).getPath()});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
