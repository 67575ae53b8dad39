// Stand-in for the QQ open SDK (com.tencent.connect.auth), which no registry serves; written from this app's callers.
package com.tencent.connect.auth;

/**
 * The app id and the session of the signed-in QQ user.
 */
public class QQToken {

    private final String appId;
    private String accessToken;
    private String openId;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
