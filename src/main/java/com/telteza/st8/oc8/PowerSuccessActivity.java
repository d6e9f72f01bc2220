/*
 * On creation, shows the name of the applied mode and posts a RefreshEvent on the default
 * EventBus. The home button then finishes with RESULT_OK and "isSwitchMain" set to true, while the
 * back arrow finishes without setting a result.
 */
package com.telteza.st8.oc8;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import battery.saver.app.core.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the mode just applied ("currentMode" 1 to 4). Its button asks the caller to return to the
 * home page.
 */
public class PowerSuccessActivity extends BaseActivity {
    @BindView(R.id.tvModeName)
    public TextView tvModeName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        int mode = getIntent().getIntExtra("currentMode", 1);
        // The mode is one-based: mode 1 reads index 0, so the array needs at least as many names
        // as the highest mode sent.
        tvModeName.setText(getResources().getStringArray(R.array.power_mode_names)[mode - 1]);
        EventBus.getDefault().post(new RefreshEvent());
    }

    @OnClick({R.id.ivPageBack, R.id.tvBackHome})
    public void onClick(View view) {
        if (view.getId() == R.id.tvBackHome) {
            setResult(RESULT_OK, new Intent().putExtra("isSwitchMain", true));
        }
        finish();
    }
}
