/*
 * Supplies a fragment pager from a caller-built list: the page count is the list size, and each
 * position returns the fragment at that index, so the list's order is the page order.
 */
package com.melvotro.volumecontrol.speakerboost.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvotro.volumecontrol.speakerboost.ui.frag.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<BaseFragment> fragments;

    /**
     * The list is stored by reference, so later count and item calls see any changes made to it.
     */
    public MainPagerAdapter(Context context, List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
