// Stand-in for the QQ open SDK (com.tencent.connect.auth), which no registry serves; written from this app's callers.
package com.tencent.connect.auth;

/**
 * The app id and the openid of the signed-in QQ user.
 */
public class QQToken {

    private final String appId;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
