package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.listener.SDItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose items are one layout each. Item clicks are attached by subclasses,
 * which report them through notifyItemClickListener.
 */
public abstract class SDSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SDRecyclerViewHolder> {

    private final Activity mActivity;
    private List<T> mListModel = new ArrayList<T>();
    private final SDSelectManager<T> mSelectManager = new SDSelectManager<T>();
    private SDItemClickListener<T> mItemClickListener;

    public SDSimpleRecyclerAdapter(Activity activity) {
        mActivity = activity;
        mSelectManager.setItems(mListModel);
    }

    public abstract int getLayoutId(ViewGroup parent, int viewType);

    /**
     * Binds one item; subclasses call super first.
     */
    public void bindData(SDRecyclerViewHolder holder, int position, T model) {
    }

    @Override
    public SDRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(parent, viewType), parent, false);
        return new SDRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SDRecyclerViewHolder holder, int position) {
        bindData(holder, position, mListModel.get(position));
    }

    @Override
    public int getItemCount() {
        return mListModel.size();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public List<T> getData() {
        return mListModel;
    }

    /**
     * Uses this list from now on, without refreshing the views.
     */
    public void setData(List<T> list) {
        mListModel = list != null ? list : new ArrayList<T>();
        mSelectManager.setItems(mListModel);
    }

    public void updateData(List<T> list) {
        setData(list);
        notifyDataSetChanged();
    }

    /**
     * Binds the item at this position again; positions outside the list are ignored.
     */
    public void updateData(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Adds the items at the end; the caller refreshes the views.
     */
    public void appendData(List<T> list) {
        if (list != null) {
            mListModel.addAll(list);
        }
    }

    public SDSelectManager<T> getSelectManager() {
        return mSelectManager;
    }

    public void setItemClickListener(SDItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    protected void notifyItemClickListener(int position, T model, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onClick(position, model, view);
        }
    }
}
