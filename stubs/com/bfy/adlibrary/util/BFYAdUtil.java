// Stand-in for the ad SDK's storage helper (com.bfy.adlibrary.util): SharedPreferences "bfy_ad".
package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** String values in SharedPreferences "bfy_ad", and today's date. */
public class BFYAdUtil {
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("bfy_ad", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences("bfy_ad", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
