/*
 * Binds one day per cell of the time picker from the model's day and weekday. The cell's text and
 * background colours follow the model's selected flag, so changing the selection means updating
 * the flags and rebinding. Taps are forwarded to the listener set on the adapter.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceDetailModel;

import java.util.List;

/**
 * The days of the service time picker. The selected day is drawn on white in the main colour; a
 * tap goes to the item click listener, which selects the day.
 */
public class OrderServiceTimeLeftAdapter extends SDSimpleAdapter<D2DServiceDetailModel.TimeChooseBean> {

    public OrderServiceTimeLeftAdapter(List<D2DServiceDetailModel.TimeChooseBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_service_time_left;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final D2DServiceDetailModel.TimeChooseBean model) {
        TextView tv_day = get(R.id.tv_day, convertView);
        TextView tv_weekday = get(R.id.tv_weekday, convertView);

        SDViewBinder.setTextView(tv_day, model.getDay());
        SDViewBinder.setTextView(tv_weekday, model.getWeekday());
        // Selected days use main_color for both texts; all others use text_title.
        int textColor = model.isSelected() ? R.color.main_color : R.color.text_title;
        SDViewUtil.setTextViewColorResId(tv_day, textColor);
        SDViewUtil.setTextViewColorResId(tv_weekday, textColor);
        // The colours are set for both states on every bind, so a reused cell never keeps the
        // previous day's highlight.
        SDViewUtil.setBackgroundColorResId(convertView, model.isSelected() ? R.color.white : R.color.bg_act_fra);

        // Reset on each bind so the tap reports this position and model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener receives the position and model, so it can update the selected
                    // flags.
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
