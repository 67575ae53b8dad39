package com.rallalio.stamp.login;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.stamp.databinding.FragmentPswLoginBinding;

/**
 * A password-login fragment on BaseFragment with FragmentPswLoginBinding; init calls initListener,
 * which registers no listeners.
 */
public class PswLoginFragment extends BaseFragment<FragmentPswLoginBinding> {
    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {

    }


}
