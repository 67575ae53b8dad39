/*
 * A confirm dialog on BaseDialog that shows a message with cancel and sure buttons and reports the
 * choice to the MyDialogInterface passed to the constructor. Callers set the message and the two
 * labels through the setters. initData reads them after initView has found the three views, and an
 * empty or null value keeps the layout's text. Each button calls the callback and dismisses only
 * when the callback is non-null, so a dialog built with null stays open on either click.
 */
package com.rallalio.stamp.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.stamp.R;

public class TipsDialog extends BaseDialog {
    private String tipsContent, cancelText, sureText;
    private TextView tcContent, cancelButton, sureButton;
    private MyDialogInterface myDialogInterface;

    public TipsDialog(MyDialogInterface myDialogInterface) {
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void initView(View view) {
        tcContent = view.findViewById(R.id.tcContent);
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(tipsContent)) {
            tcContent.setText(tipsContent);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        cancelButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.cancelIsClick();
                dismissAllowingStateLoss();
            }
        });
        sureButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    /**
     * Takes the label text for the cancel button, not a view, and stores it in cancelText.
     */
    public void setCancelButton(String cancelButton) {
        this.cancelText = cancelButton;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public interface MyDialogInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
