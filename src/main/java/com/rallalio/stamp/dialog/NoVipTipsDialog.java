/*
 * A two-button dialog on BaseDialog: callers may set button labels and a click callback before
 * showing it. initView finds both buttons, then initData applies the labels and wires the clicks.
 * Cancel reports to the callback when one is set and dismisses in every case. Sure reports and
 * dismisses only when a callback is set, so with none it stays open.
 */
package com.rallalio.stamp.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.stamp.R;

public class NoVipTipsDialog extends BaseDialog {
    private DialogClickInterface dialogClickInterface;
    private String sureText, cancelText;


    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    private TextView cancelButton, sureButton;

    @Override
    protected int getLayout() {
        return R.layout.dialog_vip_detain;
    }

    @Override
    protected void initView(View view) {
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        // The labels are read only here. An empty or null label keeps the text from the layout.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
            // dismissAllowingStateLoss dismisses even if the host's state has already been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        });
        sureButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });

    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
