/*
 * startH5Activity puts the title and url into the intent extras; initData reads them back, shows
 * the title and loads the url into a WebView built in code and added to appH5FlRoot.
 */
package com.rallalio.stamp;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.stamp.databinding.ActivityH5Binding;

/**
 * Shows a web page (the agreements) under a title bar.
 */
public class H5Activity extends BaseActivity<ActivityH5Binding> {

    public static void startH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT on both sides makes the page fill the container under the title bar.
        binding.appH5FlRoot.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
