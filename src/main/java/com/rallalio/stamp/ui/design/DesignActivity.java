/*
 * Shows a grid of seal designs for a name. It fetches 20 styles at once with OkHttp, turns each
 * HTML reply into an image URL, and posts that URL through a main-thread Handler into
 * DesignAdapter. A new search from the button or the keyboard's Go key clears the grid and starts
 * a fresh batch. Non-VIP users may open only the first items; other taps, and binding cells
 * further down, bring up a dialog that leads to a login (WeChat, phone or QQ) or to the VIP
 * centre.
 */
package com.rallalio.stamp.ui.design;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.R;
import com.rallalio.stamp.VipCenterActivity;
import com.rallalio.stamp.bean.HomeBean;
import com.rallalio.stamp.databinding.ActivityDesignBinding;
import com.rallalio.stamp.login.LoginActivity;
import com.rallalio.stamp.util.AppUtil;
import com.rallalio.stamp.util.Constant;
import com.rallalio.stamp.util.QqUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DesignActivity extends BaseActivity<ActivityDesignBinding> {

    /**
     * The name extra is read in initData and searched right away without going through checkInput.
     */
    public static void startDesignActivity(Context context, String name) {
        Intent intent = new Intent(context, DesignActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
    private IWXAPI api;
    private DesignAdapter designAdapter;
    private LDialog dialog;
    private String name;
    LDialog lDialog;
    private BroadcastReceiver wxReceiver;
    /**
     * Counts searches. Each response carries the count it was sent under, and responses of an
     * earlier search are dropped.
     */
    private int batch;

    /**
     * Order matters: initRecycleView must run before getDesignData, whose replies add to
     * designAdapter, and before initListener, which sets listeners on that adapter.
     */
    @Override
    protected void initData() {
        regToWx();
        name = getIntent().getStringExtra("name");
        initRecycleView();
        getDesignData(name);
        initListener();
    }

    @Override
    protected void setContentPre() {
        super.setContentPre();
        // FLAG_SECURE blocks screenshots and screen recording of this screen and hides its content
        // in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Shows the first rule that fails as a toast: the name must be non-empty, 2 to 4 characters
     * long, and pass AppUtil.isChinease. Returns whether the name passed, so a failing name is not searched.
     */
    private boolean checkInput(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return false;
        }
        if (name.length() < 2 || name.length() > 4) {
            ToastUtils.show("请输入2至4个汉字");
            return false;
        }
        if (!AppUtil.isChinease(name)) {
            ToastUtils.show("请输入2至4个汉字");
            return false;
        }
        return true;
    }

    private void initListener() {
        binding.tvDesign.setOnClickListener(view -> {
            String name = binding.editText.getText().toString().trim();
            if (!checkInput(name)) {
                return;
            }
            // The list is cleared, and the grid told, before the new batch of 20 is fetched, so new
            // results do not append to the old grid.
            designAdapter.getData().clear();
            designAdapter.notifyDataSetChanged();
            getDesignData(name);
        });

        binding.imgBack.setOnClickListener(v -> finish());
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false in every case lets the keyboard go on with its default handling
                // of the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String name = binding.editText.getText().toString().trim();
                    if (!checkInput(name)) {
                        return false;
                    }
                    designAdapter.getData().clear();
                    designAdapter.notifyDataSetChanged();
                    getDesignData(name);
                }
                return false;
            }
        });
        designAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions 0 to 4 open for everyone. From index 5 on, non-VIP users get the
                // dialog instead: a tap on position 5 by a non-VIP user shows it, while a tap on
                // position 4 opens the details.
                if (position > 4 && !SPUtils.isVip(DesignActivity.this)) {
                    initNoVipDialog();//显示未开通会员弹截
                } else {
                    showDetailDialog(position);//显示详情弹截
                }
            }
        });
        designAdapter.setMyScrollerListener(new DesignAdapter.MyScrollerListener() {
            @Override
            public void scroll() {
                // The adapter calls this each time it binds an item at index 6 or higher. The
                // isShowing check stops repeated binds from stacking new dialogs while one is
                // still open.
                if (!SPUtils.isVip(DesignActivity.this)) {
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    initNoVipDialog();//显示未开通会员弹截
                }
            }
        });

    }

    private void initRecycleView() {
        designAdapter = new DesignAdapter();
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recycleView.setAdapter(designAdapter);
    }

    private void showDetailDialog(int position) {
        DesignDetailDialog dialog = new DesignDetailDialog();
        // The dialog gets the adapter's list and the tapped index, so it starts at the tapped
        // design.
        dialog.setDataBeanList(designAdapter.getData());
        dialog.setIsShowSave(true);
        dialog.setCurrentPosition(position);
        dialog.show(getSupportFragmentManager(), "aa");
    }

    /**
     * OkHttp callbacks run on a background thread, so each reply is posted here to reach the main
     * looper, where changing the adapter is allowed. For example, after a second search batch is
     * 2, and a late reply tagged with arg1 1 returns early.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != batch) {
                return;
            }
            HomeBean data = (HomeBean) msg.obj;
            // Designs are added in the order their replies arrive, which need not be style order 1
            // to 20.
            designAdapter.addData(data);
        }
    };

    private void getDesignData(String name) {
        // Incremented on the main thread before any request is sent, so all 20 requests of this
        // search capture the same new value.
        batch++;
        // Styles run from 1 to 20, and getData indexes Constant.zbs with the style number, so that
        // array needs at least 21 entries.
        for (int i = 1; i < 21; i++) {
            getData(name, i);
        }
    }

    private void getData(String name, int m) {
        OkHttpClient client = new OkHttpClient();
        // The style number m is embedded in zb and zn (for m = 3, zb is "y3a"), the name goes in
        // z9, and zt takes the matching Constant.zbs entry.
        FormBody body = new FormBody.Builder()
                .add("zb", "y" + m + "a")
                .add("f2", "179")
                .add("c0", "#ff0000")
                .add("zn", "_s10_p_Chr75_1920x1080_807x927_ca6_" + m + "_www.ssbbww.com")
                .add("z9", name)
                .add("zt", Constant.zbs[m])
                .build();
        Request request = new Request.Builder()
                .url("http://www.ssbbww.com/c/c/a5.aspx")
                .post(body)
                .build();
        // Captured now on the main thread. Reading batch inside the callback could see a later
        // search's value and let a stale reply through.
        int sentIn = batch;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged: no retry is made and the user is not told.
                Log.e("mxyang", "exception->" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error page carries no seal, so that style is missing from the grid.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                String responseStr = response.body().string();
                // The reply is read as a single img tag whose src is a site-relative path. Traced:
                // <img id="okp" src="/a.png"> becomes src="/a.png">, then /a.png">, then /a.png,
                // which is then prefixed with the host.
                responseStr = responseStr.replaceAll("<img id=\"okp\"", "").trim();
                responseStr = responseStr.replaceAll("src=\"", "");
                responseStr = responseStr.replaceAll("\">", "");
                HomeBean homeBean = new HomeBean(name, "http://www.ssbbww.com" + responseStr);
                Message message = Message.obtain();
                message.obj = homeBean;
                message.arg1 = sentIn;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化未开通会员弹截
     */
    private void initNoVipDialog() {

        // Each call builds a new full-width bottom dialog and stores it in the dialog field, which
        // the scroll listener checks. Open VIP leaves this dialog open while it shows the login
        // choices or starts VipCenterActivity; only the close icon dismisses it.
        dialog = LDialog.newInstance(this, R.layout.no_vip_tips_dialog).setWidthRatio(1.0).setOnClickListener(
                new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tvOpenVip:
                                //是否登录过了
                                if (!SPUtils.isLogin(DesignActivity.this)) {
                                    login();
                                } else {
                                    startActivity(new Intent(DesignActivity.this, VipCenterActivity.class));
                                }
                                break;
                            case R.id.imgClose:
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.imgClose, R.id.tvOpenVip
        ).setGravity(Gravity.BOTTOM);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    //微信登陆
    public void regToWx() {
        // Creates the WeChat API for Constant.APP_ID. wxLogin and the receiver below both use this
        // instance, and the receiver registers the app again whenever the refresh broadcast
        // arrives.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(Constant.APP_ID);
            }
        };
        registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in regToWx; without it the receiver would stay
        // registered after this activity is destroyed.
        unregisterReceiver(wxReceiver);
    }

    private void login() {
        // Each option starts its login flow and then dismisses the dialog. The QQ result comes
        // back through onActivityResult below.
        lDialog = LDialog.newInstance(this, R.layout.login_dialog).setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog dialog) {
                        switch (view.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(DesignActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(DesignActivity.this);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin
                );
        lDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to QqUtils, so the QQ login started in login() can finish.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public void wxLogin() {
        // Without the WeChat client the auth request cannot be sent, so the user gets a toast
        // instead.
        if (!api.isWXAppInstalled()) {
            //提醒用户没有按照微信
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks the user to authorize access to profile info, and state is returned
        // unchanged with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }
}
