// Stand-in for the ad SDK's splash callback (com.bfy.adlibrary.impl).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean show);

    void OnError(boolean isError, String message, int code);

    void OnClick();

    void skipNextPager();
}
