/*
 * Backs a ViewPager with one view per model. instantiateItem adds the subclass's view to the
 * container and returns that same view as the page key, which isViewFromObject compares by
 * identity and destroyItem removes. updateData swaps the list, and because getItemPosition reports
 * every page as gone, the pager then rebuilds its pages from getView.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter whose pages are the views that getView returns, one per model.
 */
public abstract class SDPagerAdapter<T> extends PagerAdapter {

    protected Activity mActivity;
    private List<T> mListModel;

    public SDPagerAdapter(List<T> listModel, Activity activity) {
        mActivity = activity;
        mListModel = listModel != null ? listModel : new ArrayList<T>();
    }

    public abstract View getView(ViewGroup container, int position);

    public Activity getActivity() {
        return mActivity;
    }

    public List<T> getData() {
        return mListModel;
    }

    public T getItemModel(int position) {
        // Out-of-range positions, including any position on an empty list, give null instead of
        // throwing.
        return position >= 0 && position < mListModel.size() ? mListModel.get(position) : null;
    }

    public void updateData(List<T> list) {
        // A null list becomes an empty one, so getCount never reads a null list.
        mListModel = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListModel.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        // A page view may be handed out again while it is still in a container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Returning the view itself as the key lets destroyItem cast it back to a View and remove
        // it.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are built again after the data changes.
        return POSITION_NONE;
    }
}
