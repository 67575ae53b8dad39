/*
 * Inflates getLayout() in onCreateView, passes the root view to initView and then runs initData,
 * all before the view is returned to the fragment. onStart then styles and sizes the dialog's
 * window.
 */
package com.rallalio.mylibrary.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog built from getLayout(); initView then initData run once the view is inflated.
 */
public abstract class BaseDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // container may be null here.
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Transparent window so the layout's own background shows; 85% of the screen width.
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: a screen 1080 pixels wide gives 1080 * 0.85 = 918 pixels, and the int cast
        // drops any fraction; the height follows the content.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();
}
