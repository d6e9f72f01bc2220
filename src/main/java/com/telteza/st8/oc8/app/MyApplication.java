package com.telteza.st8.oc8.app;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.Utils;

public class MyApplication extends Application {
    public static MyApplication instance;
    /**
     * Names of the pages whose banner was closed in this run, joined into one string.
     */
    public String closedBannerPages = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * Shows the update mark and the tag when the configured update version is newer than the
     * app's version code, as AboutActivity decides; otherwise hides the mark.
     */
    public static void showUpdateTag(ImageView ivNewUpdate, View viewTag) {
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            ivNewUpdate.setVisibility(View.VISIBLE);
            viewTag.setVisibility(View.VISIBLE);
        } else {
            ivNewUpdate.setVisibility(View.GONE);
        }
    }
}
