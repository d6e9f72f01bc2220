/*
 * Shows banner and splash ads through the ad library, passing it the ad server and the "adJson"
 * parameter from BFYConfig. A banner is made visible only if ads are not waived and its page has
 * not been closed before. Closing it, by the close view or by the ad's own hide callback, records
 * the page, so later calls for that page return early. The splash call forwards only the skip
 * event to the caller's listener.
 */
package app.ad.task;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.telteza.st8.oc8.app.MyApplication;

public class AdDisplayHelper {
    public static void showBannerAd(Activity activity, ViewGroup container, View closeView, String pageName) {

        // Both views start hidden so an early return leaves nothing visible, and the close view
        // appears only after the ad reports it was shown.
        container.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        // closedBannerPages grows by string concatenation, so this is a substring test on the
        // joined page names.
        if (AppUtils.isAdFree() || MyApplication.getInstance().closedBannerPages.contains(pageName)) return;
        closeView.setOnClickListener(v -> {
            MyApplication.getInstance().closedBannerPages += pageName;
            container.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        });
        container.setVisibility(View.VISIBLE);

        BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container, new BannerAdCallback() {
            @Override
            public void onShow() {
                container.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                MyApplication.getInstance().closedBannerPages += pageName;
                container.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });
    }

    public static void showSplashAd(Activity activity, ViewGroup container, boolean needCountDown, SplashSkipListener listener) {
        // No splash is requested for an activity that is already finishing.
        if (activity.isFinishing()) return;

        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), needCountDown, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean b) {

            }

            @Override
            public void OnError(boolean b, String s, int i) {

            }

            @Override
            public void OnClick() {

            }

            @Override
            public void skipNextPager() {
                listener.skipNextPager();
            }
        });
    }
}
