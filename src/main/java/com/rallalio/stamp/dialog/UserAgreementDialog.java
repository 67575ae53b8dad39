/*
 * A dialog that shows the given agreement text and reports cancel or sure to the OnClickListener
 * passed to the constructor. initView sets the text with LinkMovementMethod so that clickable
 * spans in it respond to taps. Each button dismisses first and then calls the listener, which is
 * not null-checked and so must be supplied.
 */
package com.rallalio.stamp.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.stamp.R;

public class UserAgreementDialog extends BaseDialog {
    private OnClickListener onClickListener;
    private TextView tvContent,cancel,sure;
    /**
     * Kept as a CharSequence so that spans such as links reach the TextView intact.
     */
    private CharSequence showContent;

    public UserAgreementDialog(CharSequence showContent
            , OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.showContent = showContent;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_content);
        cancel = view.findViewById(R.id.tv_cancel);
        sure = view.findViewById(R.id.tv_sure);
        tvContent.setText(showContent);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

        cancel.setOnClickListener(v -> {
            dismiss();
            onClickListener.cancelClick();
        });
        sure.setOnClickListener(v -> {
            dismiss();
            onClickListener.sureClick();

        });
    }

    public interface OnClickListener {
        void cancelClick();

        void sureClick();
    }
}
