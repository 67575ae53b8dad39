/*
 * initData builds the plan list, hides both payment rows and starts two requests: pay config fills
 * the list and selects the first plan, and pay types reveal the offered rows and pick the first
 * type. Each onResume refreshes user info, which writes the VIP flag to SPUtils and fills the
 * header. pay sends the chosen plan's price and code for the chosen method, then hands the order
 * to the WeChat or Alipay SDK. Leaving as a non-VIP first goes through NoVipTipsDialog.
 */
package com.rallalio.stamp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PayType;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.databinding.ActivityVipCenterBinding;
import com.rallalio.stamp.databinding.VipItemBinding;
import com.rallalio.stamp.dialog.NoVipTipsDialog;
import com.rallalio.stamp.net.HttpEngine;
import com.rallalio.stamp.util.AppUtil;
import com.rallalio.stamp.util.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * VIP plans and payment. Whether the user is VIP is only what user-info says; a payment that
 * does not finish in WeChat or Alipay leaves the user as before.
 */
public class VipCenterActivity extends BaseActivity<ActivityVipCenterBinding> {

    private static final String WECHAT = "wechat";
    private static final String ALIPAY = "alipay";

    /**
     * Built once in initData; used both to check that WeChat is installed and to send the PayReq.
     */
    private IWXAPI api;
    private BaseQuickAdapter<PayConfigResponse.ListBean, BaseViewHolder> planAdapter;
    /**
     * Adapter position of the chosen plan; starts at 0 and only selectPlan changes it, after
     * checking it against the list size.
     */
    private int selectedPlan;
    /**
     * null until getPayType or a row click sets it; pay refuses to run while it is null.
     */
    private String payType;

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        planAdapter = new BaseQuickAdapter<PayConfigResponse.ListBean, BaseViewHolder>(R.layout.vip_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PayConfigResponse.ListBean plan) {
                VipItemBinding item = VipItemBinding.bind(holder.itemView);
                // Each row compares its own position with selectedPlan, so rows change look only
                // when selectPlan redraws the list.
                boolean selected = getItemPosition(plan) == selectedPlan;
                item.tvVipLevel.setText(plan.getLevel());
                item.tvWechatAmount.setText("微信 ¥" + plan.getWechat_amount());
                item.tvAliAmount.setText("支付宝 ¥" + plan.getAlipay_amount());
                item.itemLayout.setSelected(selected);
                // INVISIBLE rather than GONE, so a row keeps its size whether or not it is
                // selected.
                item.imgVip.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        };
        planAdapter.setOnItemClickListener((adapter, view, position) -> selectPlan(position));
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(planAdapter);
        // Both rows stay hidden until getPayType reports which methods the server offers.
        binding.wechatLayout.setVisibility(View.GONE);
        binding.aliLayout.setVisibility(View.GONE);
        binding.wechatLayout.setOnClickListener(v -> selectPayType(WECHAT));
        binding.aliLayout.setOnClickListener(v -> selectPayType(ALIPAY));
        binding.tvPay.setOnClickListener(v -> pay());
        binding.imgBack.setOnClickListener(v -> leave());
        getPayConfig();
        getPayType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than initData, so the VIP state is fetched again each time the
        // screen comes back to the front, such as after the WeChat app returns.
        getUserInfo();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes through the same check as the back arrow and a non-VIP
        // user gets the dialog instead of leaving.
        leave();
    }

    private void getPayConfig() {
        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>(this) {
            @Override
            public void onSuccess(PayConfigResponse response) {
                planAdapter.setList(response.getList());
                // On an empty list selectPlan(0) returns at once and the summary stays blank.
                selectPlan(0);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void getPayType() {
        HttpEngine.getPayType(new BaseObserver<List<PayType>>() {
            @Override
            public void onSuccess(List<PayType> payTypes) {
                for (PayType type : payTypes) {
                    if (WECHAT.equals(type.getType())) {
                        binding.wechatLayout.setVisibility(View.VISIBLE);
                    } else if (ALIPAY.equals(type.getType())) {
                        binding.aliLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The server's first type becomes the default; with an empty list payType stays
                // null and pay asks the user to choose.
                if (!payTypes.isEmpty()) {
                    selectPayType(payTypes.get(0).getType());
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                // Stored before the views are filled, so leave() judges by the latest answer.
                SPUtils.setVip(VipCenterActivity.this, response.getIs_vip());
                if (response.getIs_vip() != 0) {
                    binding.tvVipLevel.setText("VIP会员");
                    binding.mTvExpiredTime.setText(AppUtil.formatTime(response.getVip_due_time()) + "到期");
                } else {
                    binding.tvVipLevel.setText("普通用户");
                    binding.mTvExpiredTime.setText("未开通会员");
                }
            }

            @Override
            public void onFail(String message) {
                // A failed fetch leaves the stored VIP flag as it was and shows the error where
                // the expiry date goes.
                binding.mTvExpiredTime.setText(message);
            }
        });
    }

    private void selectPlan(int position) {
        // Example: with 0 plans, selectPlan(0) from getPayConfig stops here because 0 >= 0.
        if (position >= planAdapter.getData().size()) {
            return;
        }
        selectedPlan = position;
        PayConfigResponse.ListBean plan = planAdapter.getItem(position);
        binding.tvRechargeLevel.setText(plan.getLevel());
        binding.tvWechatAmount.setText("¥" + plan.getWechat_amount());
        binding.tvAliAmount.setText("¥" + plan.getAlipay_amount());
        // Redraws every row so the previously selected row loses its mark too.
        planAdapter.notifyDataSetChanged();
    }

    private void selectPayType(String type) {
        payType = type;
        // Both markers come from the one value, so at most one shows as selected.
        binding.wechatSelected.setSelected(WECHAT.equals(type));
        binding.aliSelected.setSelected(ALIPAY.equals(type));
    }

    private void pay() {
        // Before pay config returns the list is empty, and before getPayType answers payType is
        // null; either case shows the prompt.
        if (planAdapter.getData().isEmpty() || payType == null) {
            ToastUtils.show("请选择套餐和支付方式");
            return;
        }
        // selectedPlan is 0 or a position selectPlan checked, and the list was just found
        // non-empty.
        PayConfigResponse.ListBean plan = planAdapter.getItem(selectedPlan);
        // Any payType other than WECHAT takes the Alipay branch.
        if (WECHAT.equals(payType)) {
            HttpEngine.pay(plan.getWechat_amount(), plan.getVip(), new MyObserver<WeChartPayResponse>(this) {
                @Override
                public void onSuccess(WeChartPayResponse order) {
                    // Checked only after the order request succeeds; without WeChat the tip marks
                    // the payment as not finished.
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.show("您还未安装微信客户端！");
                        binding.tips.setText("支付未完成");
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = order.getAppid();
                    req.partnerId = order.getPartnerid();
                    req.prepayId = order.getPrepayid();
                    req.packageValue = order.getPackageValue();
                    req.nonceStr = order.getNoncestr();
                    req.timeStamp = order.getTimestamp();
                    req.sign = order.getSign();
                    // The WeChat result is not read here; the VIP state is picked up by
                    // getUserInfo in onResume when the user returns.
                    api.sendReq(req);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }
            });
        } else {
            HttpEngine.aliPay(plan.getAlipay_amount(), plan.getVip(), new MyObserver<AliPayResponse>(this) {
                @Override
                public void onSuccess(AliPayResponse order) {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                    // and the result goes back through runOnUiThread because it touches views.
                    new Thread(() -> {
                        Map<String, String> result = new PayTask(VipCenterActivity.this).payV2(order.getOrder_info(), true);
                        // If resultStatus is null, showAliPayResult takes the not-finished branch,
                        // since "9000".equals(null) is false.
                        runOnUiThread(() -> showAliPayResult(result.get("resultStatus")));
                    }).start();
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }
            });
        }
    }

    /**
     * 9000 is Alipay's status for a finished payment; anything else leaves the order unpaid.
     */
    private void showAliPayResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            binding.tips.setText("支付成功");
            // Fetches user info again so the header and stored VIP flag reflect the payment.
            getUserInfo();
        } else {
            binding.tips.setText("支付未完成");
        }
    }

    private void leave() {
        // Uses the stored flag that getUserInfo refreshes; a VIP user leaves without a prompt.
        if (SPUtils.isVip(this)) {
            finish();
            return;
        }
        NoVipTipsDialog dialog = new NoVipTipsDialog();
        dialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                // Only cancel closes the screen; sureIsClick leaves the activity open, keeping the
                // user on the plans.
                finish();
            }

            @Override
            public void sureIsClick() {
            }
        });
        dialog.show(getSupportFragmentManager(), "vipDetain");
    }
}
