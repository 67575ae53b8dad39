/*
 * Runs the profile tab: login state, VIP status and expiry, the ad and recommendation switches,
 * agreement links, customer-service contact, and entry points for phone, QQ and WeChat login. init
 * registers for EventBus events, fetches the agreement URLs and customer contact, wires the click
 * listeners and registers a broadcast receiver for the WeChat open SDK; onDestroy undoes both
 * registrations. onResume rebuilds the view from the login, VIP and switch flags kept through
 * SPUtils, and when logged in pulls fresh user data with getUserInfo. A LoginResponse posted on
 * EventBus also triggers getUserInfo; the event's own fields are not read.
 */
package com.rallalio.stamp.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.H5Activity;
import com.rallalio.stamp.R;
import com.rallalio.stamp.VipCenterActivity;
import com.rallalio.stamp.databinding.FragmentMineBinding;
import com.rallalio.stamp.dialog.TipsDialog;
import com.rallalio.stamp.login.LoginActivity;
import com.rallalio.stamp.net.HttpEngine;
import com.rallalio.stamp.util.AppUtil;
import com.rallalio.stamp.util.Constant;
import com.rallalio.stamp.util.QqUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> {


    /**
     * Local copies of the two switch states, reloaded from SPUtils in checkShow and written back
     * to SPUtils on each toggle.
     */
    private boolean adIsShow = true;
    private boolean tuiJianIsShow = true;
    /**
     * Created in regToWx during init; wxLogin and the receiver both depend on it, so they only
     * work after init has run.
     */
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    /**
     * Filled asynchronously by getAgreementInfo; they stay null until that call succeeds and are
     * passed unchanged to H5Activity.
     */
    private String privacyPolicy;
    private String userAgreement;
    /**
     * Kept as a field so the click listener built inside login can dismiss the dialog it belongs
     * to.
     */
    LDialog dialog;

    @Override
    protected void init() {

        EventBus.getDefault().register(this);
        Linkify.addLinks(binding.linkTv, Linkify.ALL);
        getAgreementInfo();
        getCustomer();
        initView();
        regToWx();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the saved user name is shown at once, then getUserInfo replaces it with
        // the server value when it returns.
        if (SPUtils.isLogin(requireActivity())) {
            binding.tvLoginState.setText(SPUtils.getUserName(requireActivity()));
            binding.imgUserIcon.setClickable(false);
            binding.loginOutLayout.setVisibility(View.VISIBLE);

            getUserInfo();
        } else {
            binding.tvLoginState.setText("未登录");
            binding.imgUserIcon.setClickable(true);
            binding.loginOutLayout.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);
        }
        checkShow();
        checkMoveADIsShow();
    }

    /**
     * For both switches a stored true shows the slide_close image and false shows slide_open; the
     * click handlers in initView keep the same mapping.
     */
    private void checkShow() {
        adIsShow = SPUtils.isAdShow(requireActivity());
        tuiJianIsShow = SPUtils.isTuiJianShow(requireActivity());
        if (SPUtils.isAdShow(requireActivity())) {
            binding.imgSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.imgSlide.setImageResource(R.mipmap.slide_open);
        }

        if(SPUtils.isTuiJianShow(requireActivity())) {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        }else{
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }

    }

    private void checkMoveADIsShow() {
        // The recommendation row is shown only when the channel name read by WalleChannelReader
        // matches one fixed value, ignoring case.
        if (WalleChannelReader.getChannel(requireActivity()).equalsIgnoreCase("oppo")) {
            binding.tuiJianLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tuiJianLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        binding.tvVersion.setText("V24.06.14");

        binding.customerAgreementLayout.setOnClickListener(view -> {
            // Both agreement links check connectivity first; the URL comes from getAgreementInfo
            // and may still be null if that request has not returned.
            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
        });

        binding.privacyLayout.setOnClickListener(view -> {
            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(requireActivity(), "隐私政策", privacyPolicy);
        });

        binding.zhuxiaozhanghao.setOnClickListener(view -> {
            showReleaseDialog();
        });

        binding.customerLayout.setOnClickListener(view -> {
            Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 ms as feedback, then copies the number, e.g. "QQ:12345" is copied
            // as "12345"; nothing is copied while the text is empty.
            vibrator.vibrate(200);
            String content = binding.customerTv.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // strip the "QQ:" prefix before copying
                AppUtil.copyTxt(requireActivity(), content.substring(3, content.length()));
                Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        binding.imgUserIcon.setOnClickListener(v -> {
            login();
        });

        // Logged-out users get the login dialog instead of the VIP page; the same check guards
        // both switches below.
        binding.vipLayout.setOnClickListener(view -> {
            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
        });

        binding.imgSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }
            // Only VIP users, by the flag getUserInfo stored, can flip the ad switch; others are
            // sent to VipCenterActivity. The recommendation switch below needs only a login.
            if (SPUtils.isVip(requireActivity())) {
                if (adIsShow) {
                    binding.imgSlide.setImageResource(R.mipmap.slide_open);
                    adIsShow = false;
                } else {
                    binding.imgSlide.setImageResource(R.mipmap.slide_close);
                    adIsShow = true;
                }
                SPUtils.setAdShow(requireActivity(), adIsShow);
            } else {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            }

        });

        binding.tuiJianSlide.setOnClickListener(view -> {
            if (!SPUtils.isLogin(requireActivity())) {
                login();
                return;
            }
            if (tuiJianIsShow) {
                binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                tuiJianIsShow = false;
            } else {
                binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                tuiJianIsShow = true;
            }
            SPUtils.setTuiJianShow(requireActivity(), tuiJianIsShow);
        });

        binding.vipRemoveAd.setOnClickListener(view -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }

        });

        binding.loginOutLayout.setOnClickListener(view -> {
            showLoginOutDialog();
        });

    }

    private void showLoginOutDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("确认退出登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    /**
     * Confirming runs the same loginOut used by the logout dialog and then shows a toast.
     */
    private void showReleaseDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
                ToastUtils.show("注销账号");
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("确认注销账号?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse response) {
                privacyPolicy = response.getPrivacy_policy();
                userAgreement = response.getUser_agreement();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getCustomer() {
        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onSuccess(CustomerServiceResponse response) {
                if (!TextUtils.isEmpty(response.getInfo())) {
                    binding.customerTv.setText("QQ:" + response.getInfo());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Clears the stored user and returns the views to the logged-out look that onResume also sets,
     * additionally hiding the VIP expiry.
     */
    private void loginOut() {
        SPUtils.clearUser(requireActivity());
        binding.tvLoginState.setText("未登录");
        binding.imgUserIcon.setClickable(true);
        binding.loginOutLayout.setVisibility(View.INVISIBLE);
        binding.tvExpiresTime.setVisibility(View.INVISIBLE);
        Glide.with(requireActivity()).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);
    }

    /**
     * 注册到微信
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(requireActivity(), Constant.APP_ID, true); // 初始化api
        // 动态监听微信启动广播进行注册到微信
        wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(Constant.APP_ID);
            }
        };
        // The receiver stays registered until onDestroy unregisters it with the same activity, so
        // it is paired with exactly this call.
        requireActivity().registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void login() {

        // Shows a bottom dialog whose three buttons each start one login route and then close it;
        // the listener is bound to the wxLogin, phoneLogin and qqLogin ids only.
        dialog = LDialog.newInstance(requireActivity(), R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {

                        int id = v.getId();
                        if (id == R.id.phoneLogin) {
                            startActivity(new Intent(requireActivity(), LoginActivity.class));
                            dialog.dismiss();
                        } else if (id == R.id.qqLogin) {
                            QqUtils.getInstance().login(requireActivity());
                            dialog.dismiss();
                        } else if (id == R.id.wxLogin) {
                            wxLogin();
                            dialog.dismiss();
                        }

                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();

    }

    public void wxLogin() {
        // Needs the WeChat client installed; without it only a toast is shown and no request is
        // sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(requireActivity(), "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        // Builds an authorization request with the userinfo scope and a fixed state string, sent
        // through the api created in regToWx.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Delivered on the main thread, so the views can be changed directly; the user name and avatar
     * are filled in by getUserInfo, not from this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        ToastUtils.show("登陆成功");

        binding.imgUserIcon.setClickable(false);
        binding.loginOutLayout.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    /**
     * Refreshes name, VIP flag, expiry, customer contact and avatar from the server in one pass;
     * the stored VIP flag is what the ad switch handler reads.
     */
    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                binding.tvLoginState.setText(response.getUsername());

                SPUtils.setVip(requireActivity(), response.getIs_vip());

                // A non-zero is_vip counts as VIP; the expiry row is shown only when the due-time
                // text is non-empty, and the shown date is AppUtil.formatTime of the due-time
                // value with 到期 appended.
                if (response.getIs_vip() != 0) {
                    if (response.getVip_due_time_text() != null && !TextUtils.isEmpty(response.getVip_due_time_text())) {
                        binding.tvExpiresTime.setVisibility(View.VISIBLE);
                        binding.tvExpiresTime.setText(AppUtil.formatTime(response.getVip_due_time()) + "到期");
                    }
                } else {
                    binding.tvExpiresTime.setVisibility(View.INVISIBLE);
                }

                // Uses the same "QQ:" prefix as getCustomer, which the copy handler removes by
                // skipping the first three characters.
                binding.customerTv.setText("QQ:" + response.getCustomer_service());

                Glide.with(requireActivity()).load(response.getAvatar()).into(binding.imgUserIcon);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus and receiver registrations made in init.
        EventBus.getDefault().unregister(this);
        requireActivity().unregisterReceiver(wxReceiver);
    }
}
