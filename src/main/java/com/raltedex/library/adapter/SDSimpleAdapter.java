package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows are one layout each: getView inflates getLayoutId when there is no view to
 * reuse, then calls bindData. Rows get no click listener from here.
 */
public abstract class SDSimpleAdapter<T> extends SDAdapter<T> {

    public SDSimpleAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, ViewGroup parent, T model);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int layoutId = getLayoutId(position, null, parent);
            convertView = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);
        }
        putItemView(position, convertView);
        bindData(position, convertView, parent, getItem(position));
        return convertView;
    }

    @Override
    public void updateItem(int position) {
        View view = getItemView(position);
        if (view != null && position < getCount()) {
            bindData(position, view, (ViewGroup) view.getParent(), getItem(position));
        }
    }

    /**
     * Looks up a view of the row.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id, View convertView) {
        return (V) convertView.findViewById(id);
    }

    /**
     * Same as get.
     */
    public <V extends View> V find(int id, View convertView) {
        return get(id, convertView);
    }
}
