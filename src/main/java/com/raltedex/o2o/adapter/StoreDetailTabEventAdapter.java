/*
 * Lists a store's events by name in a RecyclerView and opens the event detail screen when a row is
 * tapped.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.model.StoreDetailActModel;

public class StoreDetailTabEventAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.EventListBean> {
    public StoreDetailTabEventAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_text_arrow;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActModel.EventListBean model) {
        super.bindData(holder, position, model);

        TextView tv_txt = holder.get(R.id.tv_txt);
        String name = model.getName();
        SDViewBinder.setTextView(tv_txt, name);

        // The whole item view takes the click. A fresh listener on each bind ties it to the model
        // now shown, so a recycled holder opens the matching event id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailsActivity.start(getActivity(),model.getId());
            }
        });

    }
}
