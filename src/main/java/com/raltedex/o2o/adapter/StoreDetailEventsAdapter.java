/*
 * Lists a store's events by name in a plain list adapter and opens the event detail screen for the
 * tapped row.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.model.StoreDetailActModel;

import java.util.List;

public class StoreDetailEventsAdapter extends SDSimpleAdapter<StoreDetailActModel.EventListBean> {
    public StoreDetailEventsAdapter(List<StoreDetailActModel.EventListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_text_arrow;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.EventListBean model) {
        TextView tv_txt = get(R.id.tv_txt, convertView);

        String name = model.getName();

        SDViewBinder.setTextView(tv_txt, name);

        // The listener captures this row's model and is replaced on every bind, so a recycled view
        // sends the id of the event it now shows to the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailsActivity.start(getActivity(), model.getId());
            }
        });

    }


}
