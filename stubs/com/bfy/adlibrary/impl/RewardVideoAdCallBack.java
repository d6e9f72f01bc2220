// Stand-in for the ad SDK's reward-video callback (com.bfy.adlibrary.impl).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean show);

    void onErrorRewardVideo(boolean isPreload, String adSource, int dialogStyle, boolean needStartFree);

    void onCloseRewardVideo(boolean isComplete);

    void onGetReward(boolean valid, int amount, String name, int code, String message);
}
