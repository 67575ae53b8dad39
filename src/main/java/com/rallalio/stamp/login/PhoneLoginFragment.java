/*
 * Handles phone-number login with a one-time code. init fetches the agreement values, builds the
 * tappable consent sentence and registers the click handlers. The code button validates the
 * number, requests a code and, on success, starts a 60-second countdown that locks the button. The
 * login button requires a number, a code and ticked consent; it then logs in, posts a
 * LoginResponse on the default EventBus, saves the session through SPUtils and finishes the host
 * activity. countDownTimer is shared between startCountdown and onDestroyView.
 */
package com.rallalio.stamp.login;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.H5Activity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.bean.PhoneLoginResponse;
import com.rallalio.stamp.databinding.FragmentPhoneLoginBinding;
import com.rallalio.stamp.net.HttpEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PhoneLoginFragment extends BaseFragment<FragmentPhoneLoginBinding> {
    /**
     * Filled by the success callback of getAgreementInfo and handed to H5Activity when a link is
     * tapped. Both this and userAgreement stay null until that request succeeds, and a failed
     * request leaves them null.
     */
    private String privacyPolicy;
    private String userAgreement;
    /**
     * Held so that onDestroyView can cancel it; each call to startCountdown replaces it with a new
     * timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void init() {
        // getAgreementInfo is asynchronous, so the spans built next read the agreement fields only
        // when tapped, not at build time.
        getAgreementInfo();
        initAgreeMent();
        initListener();
    }

    /**
     * 倒计时发送验证码
     **/
    final void startCountdown() {
        // Runs 60 s with a tick every 1 s. Integer division truncates, so 59,400 ms left shows 59
        // seconds. The button stays disabled until the timer ends, so no second code is sent.
        binding.getCodeTv.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeTv.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button so that another code can be requested.
                binding.getCodeTv.setText("获取!!!");
                binding.getCodeTv.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds one sentence with two clickable, coloured ranges, taking each range's start and end
     * from the builder length just before and just after its text is appended. For example, with a
     * 3-character app name the prefix is 10 characters, so 《用户协议》 (6 characters) spans 10 to 16.
     * After 和 is appended, the privacy range starts at 17 and ends at 23.
     */
    private void initAgreeMent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        spannableStringBuilder.append(getString(R.string.app_name));
        int userAgreementStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int userAgreementEnd = spannableStringBuilder.length();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended right after the range, such as 和, does not
        // join the span.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Connectivity is checked at tap time. With no connection the user sees a toast
                // and nothing opens.
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);

            }
        }, userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), userAgreementStart, userAgreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和");
        // This second range covers 《隐私协议》 and opens privacyPolicy.
        int privacyPolicyStart = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int privacyPolicyEnd = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(requireActivity())) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(requireActivity(), "隐私协议", privacyPolicy);

            }
        }, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.userTipsTv.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        binding.userTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    private void initListener() {
        binding.agreeCheck.setOnClickListener(v -> {
            // The selected state of agreeCheck is the consent flag that the login handler reads;
            // each click flips it.
            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected());
        });
        binding.getCodeTv.setOnClickListener(v -> {
            // Only emptiness and length are checked here: a 10-character entry is rejected, and
            // any 11 characters pass on to the request.
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                ToastUtils.show("请输入手机号");
                return;
            } else if (binding.phoneEdit.getText().toString().length() != 11) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            HttpEngine.getCode(binding.phoneEdit.getText().toString(), new MyObserver<List<Object>>(requireActivity()) {
                @Override
                public void onFail(String e) {
                    ToastUtils.show(e);
                }

                @Override
                public void onSuccess(List<Object> objectList) {
                    ToastUtils.show("发送成功");
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled for a retry.
                    startCountdown();
                }
            });
        });
        binding.loginTv.setOnClickListener(v -> {
            // Unlike the code button, this checks only that the number is non-empty, not its
            // length.
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                ToastUtils.show("请输入验证码");
                return;
            }
            // Login is blocked until agreeCheck has been toggled to selected.
            if (!binding.agreeCheck.isSelected()) {
                ToastUtils.show("请同意相关用户协议");
                return;
            }
            HttpEngine.phoneLogin(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString(), new MyObserver<PhoneLoginResponse>(requireActivity()) {
                @Override
                public void onSuccess(PhoneLoginResponse loginResponse) {
                    ToastUtils.show("登陆成功");
                    // Notifies subscribers on the default EventBus by posting a new LoginResponse.
                    EventBus.getDefault().post(new LoginResponse());
                    saveLoginUser(loginResponse);
                    // Closing the host activity ends the login flow once the session is stored.
                    requireActivity().finish();
                }

                @Override
                public void onFail(String e) {
                    ToastUtils.show(e);
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null if no code was ever sent. Cancelling it stops onTick and onFinish from
        // touching binding views after the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Persists the session: the logged-in flag, the access token, the client's id as uid and its
     * vip flag. getClient() must be non-null here.
     */
    private void saveLoginUser(PhoneLoginResponse userLoginResponse) {
        SPUtils.setHasLogin(requireActivity(), true);
        SPUtils.setAccessToken(requireActivity(), userLoginResponse.getAccess_token());
        SPUtils.setUid(requireActivity(), userLoginResponse.getClient().getId());
        SPUtils.setVip(requireActivity(),userLoginResponse.getClient().getIs_vip());
    }
}
