/*
 * Supplies one page per model of a list fixed at construction: getItem passes each position's
 * model to the subclass's getItemFragment, and the page count is the list size.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter with one page per model; getItemFragment builds the page's fragment.
 */
public abstract class SDFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final Activity mActivity;
    private final List<T> mListModel;

    public SDFragmentPagerAdapter(List<T> listModel, Activity activity, FragmentManager fm) {
        super(fm);
        mActivity = activity;
        // A null list gives a pager with zero pages; any other list is kept as passed, not copied,
        // so later changes to it change the page count.
        mListModel = listModel != null ? listModel : new ArrayList<T>();
    }

    public abstract Fragment getItemFragment(int position, T model);

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position, mListModel.get(position));
    }

    @Override
    public int getCount() {
        return mListModel.size();
    }
}
