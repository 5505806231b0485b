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
 * The time slots of the chosen day, as "begin - end". The selected slot is drawn in the main
 * colour; a tap goes to the item click listener, which picks the slot.
 */
public class OrderServiceTimeRightAdapter extends SDSimpleAdapter<D2DServiceDetailModel.TimeChooseBean.ListBean> {

    /**
     * The date type of the day whose slots are shown.
     */
    private String dateType;

    public OrderServiceTimeRightAdapter(List<D2DServiceDetailModel.TimeChooseBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_service_time_right;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final D2DServiceDetailModel.TimeChooseBean.ListBean model) {
        TextView tv_time = get(R.id.tv_time, convertView);

        SDViewBinder.setTextView(tv_time, model.getBegin_time() + " - " + model.getEnd_time());
        SDViewUtil.setTextViewColorResId(tv_time, model.isSelected() ? R.color.main_color : R.color.text_title);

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
