// Stand-in for the ad SDK (com.bfy.adlibrary.BFYAdMethod): no ad network; shows a plain placeholder and reports outcomes at once.
package com.bfy.adlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.bfy.adlibrary.util.BFYAdUtil;

/** Ad entry points. */
public class BFYAdMethod {
    /** Stands for the ad network's outcome: whether a reward video gets shown. */
    public static boolean rewardVideoShows = true;
    /** Stands for the ad network's outcome: whether the user watches the reward video to the end. */
    public static boolean rewardVideoCompletes = true;

    /** Replaces the container's children with a grey "广告" placeholder, then reports it shown. */
    public static void showBannerAd(Activity activity, boolean unused, String adServer, String adJson,
                                    ViewGroup container, BannerAdCallback callback) {
        container.removeAllViews();
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        ad.setPadding(pad, pad, pad, pad);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        callback.onShow();
    }

    /** No splash ad to load: moves straight on. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean needCountDown, String splashType, SplashAdCallBack callback) {
        callback.skipNextPager();
    }

    /** The video "plays" at once; outcome taken from rewardVideoShows / rewardVideoCompletes. */
    public static void showRewardVideoAd(Activity activity, boolean unused, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        if (rewardVideoShows) callback.onShowRewardVideo(true);
        callback.onCloseRewardVideo(rewardVideoCompletes);
    }

    /** Records today under "bfy_current_date" (once-a-day marker), then closes. */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        BFYAdUtil.putValue(activity, "bfy_current_date", BFYAdUtil.getCurrentTime());
        callback.OnClose();
    }
}
