/*
 * Serves fragments from the given list to a ViewPager by position; the adapter keeps the list by
 * reference.
 */
package com.telteza.st8.oc8.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    /**
     * The single-argument constructor is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the size of the list sets the page
        // count.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
