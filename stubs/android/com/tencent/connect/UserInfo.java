// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves; written from this app's callers.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Profile of the signed-in QQ user.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers later on the main thread, as a server's answer arrives, with the profile of the
     * token's openid: a nickname and an avatar (figureurl_2) made from it.
     */
    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(Map.of(
                "nickname", "QQ" + openId,
                "figureurl_2", "http://qq.example/avatar/" + openId + ".png"))));
    }
}
