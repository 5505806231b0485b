/*
 * Shows name/value pairs in rows, casting each item to BaseNameValueModel and writing its name and
 * the string form of its value.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.BaseNameValueModel;

import java.util.List;

public class BaseNameValueAdapter<T> extends SDSimpleAdapter<T> {

    public BaseNameValueAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_name_value;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final T model) {
        // Items must be BaseNameValueModel instances or this cast throws ClassCastException; T is
        // unbounded, so this is checked only at run time.
        BaseNameValueModel baseNameValueModel = (BaseNameValueModel) model;
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_value = get(R.id.tv_value, convertView);
        SDViewBinder.setTextView(tv_name, baseNameValueModel.getName());
        // toString is called on the value directly, so a null value throws NullPointerException.
        SDViewBinder.setTextView(tv_value, baseNameValueModel.getValue().toString());
    }
}
