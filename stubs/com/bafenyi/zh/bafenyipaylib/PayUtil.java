// Stand-in for the maker's billing SDK (com.bafenyi.zh.bafenyipaylib.PayUtil): no payment backend, so nothing is ever paid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

/** Order check for the home page. */
public class PayUtil {
    public interface PaySuccess {
        void onSuccess();
    }

    /** No order can exist without the payment server, so onSuccess is never called. */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String productKey, String productName, String money, boolean flag,
                                         PaySuccess onSuccess) {
    }
}
