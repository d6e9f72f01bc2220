/*
 * A static precautions page with nothing to set up; its back arrow closes it.
 */
package com.telteza.st8.oc8;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * A page of precautions on battery use.
 */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
