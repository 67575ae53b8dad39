package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the binding T through its static inflate(LayoutInflater), then calls initData.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingUtil.inflate(getClass(), new Class<?>[]{LayoutInflater.class}, getLayoutInflater());
        setContentPre();
        setContentView(binding.getRoot());
        initData();
    }

    /**
     * Runs before the content view is set, e.g. to add window flags.
     */
    protected void setContentPre() {
    }

    protected abstract void initData();
}
