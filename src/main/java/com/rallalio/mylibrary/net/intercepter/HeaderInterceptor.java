/*
 * Adds an "authentication" header to each request that passes through this OkHttp interceptor. The
 * header value is "user " followed by Base64 text built from the app id, a channel read for the
 * running application, and, when logged in, the stored user id and access token.
 */
package com.rallalio.mylibrary.net.intercepter;

import android.text.TextUtils;

import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.util.Base64Utils;
import com.rallalio.mylibrary.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 头部拦截器
 */

public class HeaderInterceptor implements Interceptor {

    private SPUtils spUtils;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest;
        String channel = WalleChannelReader.getChannel(MyLibraryApp.getApplication());
        // A null or empty channel falls back to a fixed default, so the encoded text always has
        // its channel segment.
        if (TextUtils.isEmpty(channel)) {
            channel = "vivo";
        }
        if (SPUtils.isLogin(MyLibraryApp.getApplication())) {
            String token = SPUtils.getAccessToken(MyLibraryApp.getApplication());
            int userId = SPUtils.getUid(MyLibraryApp.getApplication());
            // Example: APP_ID 122, channel abc, uid 7 and token t give the text
            // 122-abc-yinzhang-7-t before encoding; trim strips surrounding whitespace from the
            // encoded result.
            originalRequest = chain.request().newBuilder().addHeader("authentication", "user " + Base64Utils.encodeToString(BuildConfig.APP_ID + "-" + channel + "-yinzhang" + "-" + userId + "-" + token).trim()).build();
        } else {
            originalRequest = chain.request().newBuilder().addHeader("authentication", "user " + Base64Utils.encodeToString(BuildConfig.APP_ID + "-" + channel + "-yinzhang").trim()).build();
        }
        return chain.proceed(originalRequest);
    }
}
