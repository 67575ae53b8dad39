package com.rallalio.stamp;

import android.content.Intent;
import android.view.View;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.stamp.databinding.ActivitySplashBinding;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected void initData() {
        findViewById(R.id.logoLayout).setVisibility(View.GONE);
        // After 3000 ms MainActivity opens and the splash finishes, so back does not return to it.
        // If the user has already left with back, nothing opens.
        binding.splashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startMain();
                }
            }
        }, 3000);
    }


    private void startMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
