/*
 * A static contact page with nothing to set up; its back button closes it.
 */
package com.telteza.st8.oc8;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * A page of contact details.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
