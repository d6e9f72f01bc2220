// Stand-in for the maker's SDK entry points (com.bafenyi.zh.bafenyilib.BFYMethod): local state and system intents only.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;

/** Score, share, update and state checks of the maker's SDK. */
public class BFYMethod {
    public static final String SDK_VERSION = "1.0.0";
    /** PreferenceUtil key set once the user has been sent to score the app. */
    public static final String KEY_SCORED = "scored";

    public interface ScoreOrShareCallback {
        void onResult(Enum.ShowActiveWindowType type);
    }

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void score(Activity activity) {
        PreferenceUtil.put(KEY_SCORED, true);
        openMarket(activity);
    }

    public static void share(Activity activity) {
        String name = AppUtils.getAppName();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, name);
        try {
            activity.startActivity(Intent.createChooser(send, name));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void updateApk(Activity activity) {
        openMarket(activity);
    }

    private static void openMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** SDK version joined with the app's version, e.g. "1.0.0_2.1.0". */
    public static String getRelyVersion(String appVersion) {
        return SDK_VERSION + "_" + appVersion;
    }

    /** Score until score() has been called once, share afterwards. */
    public static void showScoreOrShare(Activity activity, Object unused, ScoreOrShareCallback callback) {
        boolean scored = PreferenceUtil.getBoolean(KEY_SCORED, false);
        callback.onResult(scored ? Enum.ShowActiveWindowType.ShowActiveWindowTypeShare
                : Enum.ShowActiveWindowType.ShowActiveWindowTypeScore);
    }

    /** Update when the configured update version is above the installed versionCode. */
    public static void getUpdateType(boolean unusedA, boolean unusedB, UpdateTypeCallback callback) {
        Enum.ShowUpdateType type = Enum.ShowUpdateType.ShowUpdateTypeNone;
        try {
            if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
                type = Enum.ShowUpdateType.ShowUpdateTypeUpdate;
            }
        } catch (NumberFormatException ignored) {
        }
        callback.onResult(type);
    }
}
