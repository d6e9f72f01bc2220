// Stand-in for the maker's SDK config (com.bafenyi.zh.bafenyilib): reads params from local prefs, no server.
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/** Online params, read from SharedPreferences "bfy_params" (empty unless something wrote it). */
public class BFYConfig {
    public static final String PREFS = "bfy_params";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getOtherParamsForKey(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getAdServer() {
        return getOtherParamsForKey("ad_server", "");
    }

    public static String getLastUpdateTime() {
        return getOtherParamsForKey("last_update_time", "0");
    }

    public static String getStaticticalAppid() {
        return getOtherParamsForKey("app_id", "");
    }

    public static String getStatisticalAppSecret() {
        return getOtherParamsForKey("app_secret", "");
    }

    /** The installed app's real versionCode. */
    public static String getAppVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    /** Stored "update_version", or the app's own versionCode when none is stored. */
    public static String getUpdateVersion() {
        String v = getOtherParamsForKey("update_version", "");
        return v == null || v.isEmpty() ? getAppVersionCode() : v;
    }

    public static String getUpdateApk() {
        return getOtherParamsForKey("update_apk", "");
    }
}
