/*
 * A login activity bound to ActivityLoginBinding through BaseActivity; its initData does nothing.
 */
package com.rallalio.stamp.login;

import androidx.navigation.NavController;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.stamp.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private NavController navController;

    @Override
    protected void initData() {
    }
}
