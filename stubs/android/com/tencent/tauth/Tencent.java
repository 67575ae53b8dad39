// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves; written from this app's callers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in entry point. login asks the QQ app for authorization; the answer comes back to the
 * activity's onActivityResult, which hands it to onActivityResultData.
 */
public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    /** Result Intent extra holding the authorization answer as a JSON string. */
    public static final String KEY_RESPONSE = "key_response";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.mobileqq.action.LOGIN").setPackage("com.tencent.mobileqq")
                .putExtra("client_id", token.getAppId()).putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", e.getMessage()));
        }
    }

    public void logout(Activity activity) {
        token.setOpenId(null);
    }

    /**
     * Nothing here reads the QQ access token back (no QQ server is reached), so it is not kept.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Handles a REQUEST_LOGIN result: cancel -> onCancel, a JSON answer in KEY_RESPONSE ->
     * onComplete(JSONObject), anything else -> onError. Returns false for other requests.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-6, "no response", null));
            return true;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "unreadable response", e.getMessage()));
            return true;
        }
        listener.onComplete(json);
        return true;
    }
}
