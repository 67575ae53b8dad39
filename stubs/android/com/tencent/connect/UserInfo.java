// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves; written from this app's callers.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

/**
 * Profile of the signed-in QQ user.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * There is no QQ server here, so the request always reports the network as unavailable.
     */
    public void getUserInfo(IRequestListener listener) {
        listener.onNetworkUnavailableException(
                new HttpUtils.NetworkUnavailableException("QQ OpenAPI not reachable (openid " + token.getOpenId() + ")"));
    }
}
