// Stand-in for LDialog (com.liys.dialoglib), which no registry serves; written from this app's callers.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog showing one layout, with click listeners on chosen views and a width given as a share
 * of the screen width.
 */
public class LDialog extends Dialog {

    private double widthRatio = 1.0;
    private int gravity = Gravity.CENTER;

    private LDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    public static LDialog newInstance(Context context, int layoutRes) {
        return new LDialog(context, layoutRes);
    }

    public LDialog setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public LDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * A tap on any of viewIds calls listener.onClick(view, this).
     */
    public LDialog setOnClickListener(DialogOnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(v -> listener.onClick(v, this));
        }
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    public interface DialogOnClickListener {
        void onClick(View v, LDialog dialog);
    }
}
