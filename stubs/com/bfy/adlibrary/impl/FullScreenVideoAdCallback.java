// Stand-in for the ad SDK's full-screen video callback (com.bfy.adlibrary.impl).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean isError, String content, int errorType);

    void onRewardSuccessShow();
}
