/*
 * Main screen hosting bottom navigation over three top-level destinations, using a custom
 * keep-state navigator. On creation it requests the agreement links from the server, shows the
 * consent dialog on first launch and loads a dialog ad. The dialog's two links read privacyPolicy
 * and userAgreement at click time, so they use whatever the request has stored by then. Activity
 * results are passed on to a utility singleton, and back exits only when pressed twice within two
 * seconds.
 */
package com.rallalio.stamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.stamp.databinding.ActivityMainBinding;
import com.rallalio.stamp.dialog.UserAgreementDialog;
import com.rallalio.stamp.net.HttpEngine;
import com.rallalio.stamp.util.AdView;
import com.rallalio.stamp.util.MyKeepStateNavigator;
import com.rallalio.stamp.util.QqUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    private long firstTime = 0;
    private ActivityMainBinding binding;
    private UserAgreementDialog agreementDialog;
    /**
     * Both stay null until getAgreementInfo succeeds, and are passed as they are to H5Activity
     * when a link is tapped.
     */
    private String privacyPolicy;
    private String userAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);


        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The navigator must be added to the provider before setGraph, because inflating the graph
        // looks up a navigator for each destination type.
        MyKeepStateNavigator navigator = new MyKeepStateNavigator(this, navHostFragment.getChildFragmentManager(), R.id.nav_host_fragment_activity_main);
        navController.getNavigatorProvider().addNavigator(navigator);
        navController.setGraph(R.navigation.mobile_navigation);

        NavigationUI.setupWithNavController(navView, navController);
        getAgreementInfo();
        // The dialog appears on each launch until the user agrees, since only sureClick clears
        // this flag.
        if (SPUtils.getIsFirstOpen(this)) {
            showDialog();
        }
        loadAd();
    }

    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            // Failure is ignored, so the links keep passing null.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void loadAd() {
        // The decor view is used as the container the ad is attached to.
        AdView.loadDialogAd(MainActivity.this, (ViewGroup) getWindow().getDecorView());
    }

    private void showDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A full-width space serves as the indent at the start of each paragraph.
        spannableStringBuilder.append("\u3000");
        spannableStringBuilder.append("本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。");
        spannableStringBuilder.append("\n").append("\u3000").append("我们承诺：");
        spannableStringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。");
        spannableStringBuilder.append("\n").append("\u3000").append("为保障我们的APP正常功能使用，我们将会申请：存储权限，相册权限。");
        spannableStringBuilder.append("\n").append("\u3000").append("在使用本产品之前，请您阅读本产品的");
        // start and end bracket only the title just appended, so both spans cover exactly those 6
        // characters; e.g. with 90 characters before it, the spans run from 90 to 96.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Without a connection, only a toast is shown and no page opens.
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "用户协议", userAgreement);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8502)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和");
        int start2 = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int end2 = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "隐私协议", privacyPolicy);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8502)), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");
        // Cancel closes the main screen; agreeing stores the first-open flag as false.
        agreementDialog = new UserAgreementDialog(spannableStringBuilder, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this, false);
            }
        });
        // commitAllowingStateLoss lets the dialog be added even if the activity state has already
        // been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(agreementDialog, "dialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10000 shows the hint and stores 10000; a press at
        // 11500 (1500 later) finishes, while one at 12500 shows the hint again.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
