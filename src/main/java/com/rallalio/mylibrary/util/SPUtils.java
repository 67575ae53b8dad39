/*
 * Keeps each value under a fixed key in the private "mylibrary_sp" SharedPreferences file, fetched
 * afresh on every call through sp(context). Each setter uses apply, which writes to disk in the
 * background but updates the in-memory values at once, so a getter right after a setter sees the
 * new value. Getters fall back to defaults when a key is absent.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login state and user settings, kept in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "mylibrary_sp";
    private static final String HAS_LOGIN = "has_login";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UID = "uid";
    private static final String IS_VIP = "is_vip";
    private static final String IS_FIRST_OPEN = "is_first_open";
    private static final String USER_NAME = "user_name";
    private static final String AD_SHOW = "ad_show";
    private static final String TUI_JIAN_SHOW = "tui_jian_show";

    /**
     * Any Context works: the same file name and MODE_PRIVATE always give the same app-wide
     * preferences.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(HAS_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean hasLogin) {
        sp(context).edit().putBoolean(HAS_LOGIN, hasLogin).apply();
    }

    public static String getAccessToken(Context context) {
        return sp(context).getString(ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String token) {
        sp(context).edit().putString(ACCESS_TOKEN, token).apply();
    }

    public static int getUid(Context context) {
        // 0 when no uid has been stored.
        return sp(context).getInt(UID, 0);
    }

    public static void setUid(Context context, int uid) {
        sp(context).edit().putInt(UID, uid).apply();
    }

    public static boolean isVip(Context context) {
        return sp(context).getBoolean(IS_VIP, false);
    }

    /**
     * Any non-zero is_vip from the server counts as VIP.
     */
    public static void setVip(Context context, int isVip) {
        // Example: is_vip 2 stores true, is_vip 0 stores false; the int itself is not kept.
        sp(context).edit().putBoolean(IS_VIP, isVip != 0).apply();
    }

    public static boolean getIsFirstOpen(Context context) {
        // Defaults to true, so a fresh install counts as a first open until setIsFirstOpen(false)
        // is called.
        return sp(context).getBoolean(IS_FIRST_OPEN, true);
    }

    public static void setIsFirstOpen(Context context, boolean isFirstOpen) {
        sp(context).edit().putBoolean(IS_FIRST_OPEN, isFirstOpen).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    public static boolean isAdShow(Context context) {
        // Both display flags default to true, so they show until a setter turns them off.
        return sp(context).getBoolean(AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean show) {
        sp(context).edit().putBoolean(AD_SHOW, show).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean(TUI_JIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean show) {
        sp(context).edit().putBoolean(TUI_JIAN_SHOW, show).apply();
    }

    /**
     * Forgets login, token, uid and VIP; other settings stay.
     */
    public static void clearUser(Context context) {
        // Removed keys fall back to the getters' defaults: isLogin false, an empty token, uid 0
        // and isVip false.
        sp(context).edit().remove(HAS_LOGIN).remove(ACCESS_TOKEN).remove(UID).remove(IS_VIP).apply();
    }
}
