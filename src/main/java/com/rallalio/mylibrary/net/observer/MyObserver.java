/*
 * Adds a modal loading dialog to BaseObserver: it opens on subscribe only when the context is an
 * Activity that is not finishing, and hide closes it on error or completion. onNext is inherited,
 * so the subclass's onSuccess or onFail runs while the dialog is still up.
 */
package com.rallalio.mylibrary.net.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * BaseObserver that shows a loading dialog on the given screen while the request runs.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    private final Context context;
    private ProgressDialog dialog;

    public MyObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    @Override
    public void onError(Throwable e) {
        hide();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        hide();
    }

    private void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so that a second hide call does nothing.
        dialog = null;
    }
}
