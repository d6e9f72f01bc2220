// Stand-in for the maker's SDK preference helper (com.bafenyi.zh.bafenyilib): SharedPreferences "bfy_sdk".
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Boolean flags kept in SharedPreferences "bfy_sdk". */
public class PreferenceUtil {
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("bfy_sdk", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
