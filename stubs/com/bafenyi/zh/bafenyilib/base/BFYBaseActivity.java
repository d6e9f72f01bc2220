// Stand-in for the maker's SDK base activity (com.bafenyi.zh.bafenyilib): runs the subclass hooks in order.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** Base activity: onCreate calls onPrepareCreate, initBaseView, initAnylayerShow in that order. */
public class BFYBaseActivity extends FragmentActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public void onPrepareCreate() {
    }

    public void initBaseView(Bundle savedInstanceState) {
    }

    public void initAnylayerShow() {
    }

    public int getBaseLayout() {
        return 0;
    }

    /** One instance per activity, created on first use. */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) swipeBackLayout = new SwipeBackLayout();
        return swipeBackLayout;
    }
}
