/*
 * Places a stamp over a chosen local picture and saves the result. gotoStampActivity passes two
 * URLs as extras. initData shows the local picture as the background, then loads the stamp bitmap
 * asynchronously and adds it as an ImageMorphView2 overlay inside rootLayout. The seek bar changes
 * the overlay's alpha. Saving renders all of rootLayout to a bitmap, writes it, and hands the
 * returned string to StampSuccessActivity. Both the seek bar and the save button depend on the
 * overlay existing, so both do nothing until the stamp has loaded.
 */
package com.rallalio.stamp.ui.stamp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.stamp.databinding.ActivityStampBinding;
import com.rallalio.stamp.util.BitmapUtils;
import com.rallalio.stamp.widget.ImageMorphView2;

public class StampActivity extends BaseActivity<ActivityStampBinding> {

    public static void gotoStampActivity(Context context, String stampImgUrl, String localImgUrl) {
        Intent intent = new Intent(context, StampActivity.class);
        intent.putExtra("stampUrl", stampImgUrl);
        intent.putExtra("localUrl", localImgUrl);
        context.startActivity(intent);
    }

    private ImageMorphView2 morphView2;
    private String stampUrl;
    private String localUrl;

    /**
     * These are the system display metrics, not this activity's window size. They are passed to
     * the overlay as its screen bounds.
     */
    private int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    @Override
    protected void setContentPre() {
        super.setContentPre();
        // FLAG_SECURE stops the window contents from appearing in screenshots and on non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initData() {
        // A missing extra leaves the field null, and Glide is then handed a null source.
        if (getIntent().hasExtra("stampUrl")) {
            stampUrl = getIntent().getStringExtra("stampUrl");
        }
        if (getIntent().hasExtra("localUrl")) {
            localUrl = getIntent().getStringExtra("localUrl");
        }
        Glide.with(this).load(localUrl).into(binding.image);
        addBitmap(stampUrl);
        initListener();
    }

    private void initListener() {
        binding.saveTv.setOnClickListener(v -> {
            // Nothing to save until the stamp has loaded.
            if (morphView2 == null) {
                return;
            }
            // Edit mode is cleared first so the capture is taken after the view leaves editing.
            morphView2.clearEdit();
            // rootLayout holds both the background picture and the overlay, so the saved bitmap
            // combines them.
            Bitmap bitmap = BitmapUtils.getViewBp(binding.rootLayout);
            String uri = BitmapUtils.saveBitmap(bitmap);
            StampSuccessActivity.goToStampSuccessActivity(this, uri);
        });
        binding.backImg.setOnClickListener(v -> {
            finish();
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes straight through as the alpha, so its range is whatever the seek
                // bar's max is. Before the stamp has loaded there is nothing to change.
                if (morphView2 != null) {
                    morphView2.setBitmapAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void addBitmap(String path) {
        // The overlay is created only inside onResourceReady. If the load fails, morphView2 stays
        // null and the null checks in the listeners apply.
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                addImageMorphView(resource);
            }
        });

    }

    private void addImageMorphView(Bitmap bitmap) {
        // A new overlay is added on each call. initData calls this once, through a single load.
        morphView2 =  new ImageMorphView2(this);
        // Filling the parent lets the overlay take touches across the whole root layout.
        morphView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        binding.rootLayout.addView(morphView2);
        //传入 bitmap 与屏幕宽高
        morphView2.setBitmap(bitmap,screenWidth,screenHeight);
        morphView2.setUpdateListener(new ImageMorphView2.onUpdateListener() {
            @Override
            public void copy(ImageMorphView2 view,int copyLeft) {

            }

            @Override
            public void delete(ImageMorphView2 view) {

            }

            @Override
            public void select(ImageMorphView2 view) {

            }
        });
    }

}
