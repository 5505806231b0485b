package com.raltedex.library.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import com.raltedex.library.common.SDSelectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of models. The list given to the constructor or to setData is kept by
 * reference, and so is shared with the select manager.
 */
public abstract class SDAdapter<T> extends BaseAdapter {

    /**
     * Click on one item. Subclasses call it from their own row listeners; the adapter attaches
     * none by itself. The view may be null.
     */
    public interface ItemClickListener<T> {
        void onClick(int position, T item, View view);
    }

    protected List<T> listModel;
    protected Activity mActivity;
    protected ItemClickListener<T> itemClickListener;

    /**
     * Position to the row view last bound there.
     */
    private final SparseArray<View> mMapPositionConvertView = new SparseArray<View>();

    private final SDSelectManager<T> mSelectManager = new SDSelectManager<T>() {
        @Override
        protected void onSelectedChanged(int index, T item, boolean selected) {
            // Rows drawn from the selected state are redrawn on their existing views.
            updateItem(index);
        }
    };

    public SDAdapter(List<T> listModel, Activity activity) {
        mActivity = activity;
        setData(listModel);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public SDSelectManager<T> getSelectManager() {
        return mSelectManager;
    }

    public List<T> getListModel() {
        return listModel;
    }

    /**
     * Uses this list from now on, without refreshing the views.
     */
    public void setData(List<T> list) {
        listModel = list != null ? list : new ArrayList<T>();
        mSelectManager.setItems(listModel);
    }

    public void updateData(List<T> list) {
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < listModel.size() ? listModel.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SparseArray<View> getMapPositionConvertView() {
        return mMapPositionConvertView;
    }

    /**
     * @return the row view last bound for this position, or null
     */
    public View getItemView(int position) {
        return mMapPositionConvertView.get(position);
    }

    protected void putItemView(int position, View view) {
        int old = mMapPositionConvertView.indexOfValue(view);
        if (old >= 0) {
            mMapPositionConvertView.removeAt(old);
        }
        mMapPositionConvertView.put(position, view);
    }

    /**
     * Binds the model again on the row view of this position, if that row exists.
     */
    public abstract void updateItem(int position);
}
