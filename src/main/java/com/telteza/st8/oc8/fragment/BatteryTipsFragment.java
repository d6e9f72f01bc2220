/*
 * Shows one battery tip page. The page number comes from the fragment arguments and picks the
 * icon, title and text from three parallel arrays, which are filled when the view is bound.
 */
package com.telteza.st8.oc8.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.st8.oc8.R;

public class BatteryTipsFragment extends Fragment {

    @BindView(R.id.ivTipIcon)
    public ImageView ivTipIcon;
    @BindView(R.id.tvTipTitle)
    public TextView tvTipTitle;
    @BindView(R.id.tvTipContent)
    public TextView tvTipContent;

    @BindArray(R.array.battery_tip_notice)
    public String[] tipNotice;

    @BindArray(R.array.battery_tip_title)
    public String[] tipTitle;

    /**
     * Parallel to the battery_tip_title and battery_tip_notice string arrays: entry i of each
     * belongs to the same tip, so adding, removing or reordering a tip must change all three in
     * step.
     */
    public int[] tipIcons = {R.mipmap.ic_location_service, R.mipmap.ic_temperature_tip, R.mipmap.ic_batttery_half, R.mipmap.ic_charging_tip,
            R.mipmap.ic_software_update, R.mipmap.ic_low_volume, R.mipmap.ic_back_app_refresh, R.mipmap.ic_mail_app, R.mipmap.ic_adjust_screen,
            R.mipmap.ic_airplane_mode,};

    public View rootView;
    public int pageIndex;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing key leave pageIndex at 0, the first tip; any value
            // must be a valid index into all three arrays or onCreateView throws.
            pageIndex = getArguments().getInt("pagePosition", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again on the same instance;
        // binding and filling the views still happen on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_battery_tip, container, false);
        }
        ButterKnife.bind(this, rootView);

        ivTipIcon.setImageResource(tipIcons[pageIndex]);
        tvTipTitle.setText(tipTitle[pageIndex]);
        tvTipContent.setText(tipNotice[pageIndex]);
        return rootView;
    }
}
