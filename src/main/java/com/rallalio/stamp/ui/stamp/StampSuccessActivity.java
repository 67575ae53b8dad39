/*
 * Shows the saved stamped image and offers to finish or share it. imgPath is the string returned
 * by BitmapUtils.saveBitmap. It is displayed with Glide and, when sharing, parsed as a URI and
 * resolved to a file path through MediaStore before going to ShareIntentUtil.
 */
package com.rallalio.stamp.ui.stamp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.stamp.databinding.ActivityStampSuccessBinding;
import com.rallalio.stamp.util.ShareIntentUtil;

public class StampSuccessActivity extends BaseActivity<ActivityStampSuccessBinding> {

    private String imgPath;

    public static void goToStampSuccessActivity(Context context, String imgPath) {
        Intent intent = new Intent(context, StampSuccessActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void setContentPre() {
        super.setContentPre();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initData() {
        imgPath = getIntent().getStringExtra("imgPath");
        Glide.with(this).load(imgPath).into(binding.imageView);
        // The image was already written before this screen opened, so "save" only closes it.
        binding.saveTv.setOnClickListener(v -> {
            finish();
        });
        binding.shareTv.setOnClickListener(v -> {
            ShareIntentUtil.shareOneImg(this, getRealPathFromUri(this, Uri.parse(imgPath)), "aa");
        });
        binding.backImg.setOnClickListener(v-> finish());
    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the given URI and returns the
     * first row's value. The finally block closes the cursor whether the lookup returns or throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
