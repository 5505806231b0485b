/*
 * Shows each model as one line in the platform's simple_list_item_1 layout, writes it into that
 * layout's text1 view, and attaches a row listener that reports taps.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One line of text per item: the item's toString(). A tap on a row goes to the item click
 * listener.
 */
public class SDSimpleTextAdapter<T> extends SDSimpleAdapter<T> {

    public SDSimpleTextAdapter(List<T> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final T model) {
        TextView tv_text = get(android.R.id.text1, convertView);
        // String.valueOf writes "null" for a null model instead of throwing.
        tv_text.setText(String.valueOf(model));
        // Each bind replaces the row's previous listener, so a reused row reports the position and
        // model it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
