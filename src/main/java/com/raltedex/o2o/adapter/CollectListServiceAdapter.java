/*
 * Binds saved services to rows showing the location name, a rating or a no-score label, distance,
 * service image and name, prices and sales count. Each model's is_select value drives an edit
 * mode. In edit mode a checkbox is shown, and ticking it writes 1 or 2 back into the model;
 * checkIsAllSelect then scans the whole list and posts an EKeepListSelected event saying whether
 * every item is ticked. Outside edit mode the checkbox is hidden and a row tap opens
 * D2DServiceDetailActivity with the model's sid and lid.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.event.EKeepListSelected;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.KeepItemModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

public class CollectListServiceAdapter extends SDSimpleAdapter<KeepItemModel> {

    protected GroupPurItemClickListener itemGroupPurClickListener;

    public void setItemGroupPurClickListener(
            GroupPurItemClickListener itemGroupPurClickListener) {
        this.itemGroupPurClickListener = itemGroupPurClickListener;
    }

    public CollectListServiceAdapter(List<KeepItemModel> listModel,
                                     Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_collect_service_list;
    }

    @Override
    public void bindData(final int position, final View convertView,
                         ViewGroup parent, final KeepItemModel model) {
        CheckBox checkBox = get(R.id.cb_check, convertView);
        TextView tv_loc_name = get(R.id.tv_loc_name, convertView);
        RatingBar rb_rating = get(R.id.rb_rating, convertView);
        TextView tv_avg_point = get(R.id.tv_avg_point, convertView);
        TextView tv_no_score = get(R.id.tv_no_score, convertView);
        TextView tv_area_name = get(R.id.tv_area_name, convertView);
        TextView tv_distance = get(R.id.tv_distance, convertView);
        TextView tv_authentication = get(R.id.tv_authentication, convertView);
        TextView tv_payment = get(R.id.tv_payment, convertView);
        ImageView iv_image = get(R.id.iv_image, convertView);
        ImageView iv_auto_order = get(R.id.iv_auto_order, convertView);
        ImageView iv_is_new = get(R.id.iv_is_new, convertView);

        TextView tv_brief = get(R.id.tv_brief, convertView);
        TextView tv_current_price = get(R.id.tv_current_price, convertView);
        TextView tv_original_price = get(R.id.tv_original_price, convertView);
        TextView tv_buy_count = get(R.id.tv_buy_count, convertView);
        TextView tv_buy_count_label = get(R.id.tv_buy_count_label, convertView);

        float avg_point = model.getAvg_point();
        SDViewBinder.setTextView(tv_loc_name, model.getLname());
        // A zero average means no score yet, so the stars and number hide and tv_no_score shows;
        // e.g. 4.5 shows the bar and the text 4.5分.
        if (avg_point != 0.0d) {
            SDViewUtil.show(rb_rating);
            SDViewUtil.show(tv_avg_point);
            SDViewUtil.hide(tv_no_score);
            SDViewBinder.setRatingBar(rb_rating, avg_point);
            SDViewBinder.setTextView(tv_avg_point, avg_point + "分");
        } else {
            SDViewUtil.hide(rb_rating);
            SDViewUtil.hide(tv_avg_point);
            SDViewUtil.show(tv_no_score);
        }

        SDViewBinder.setTextView(tv_distance, model.getFormat_distance());

        // Both badges stay hidden for every saved service, whatever the model holds.
        SDViewUtil.hide(iv_auto_order);
        SDViewUtil.hide(iv_is_new);

        int buy_count = model.getBuy_count();
        GlideUtil.load(model.getFormat_service_img()).into(iv_image);
        SDViewBinder.setTextView(tv_brief, model.getSname());
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A count of zero or less hides both the count and its label instead of showing 0.
        if (buy_count > 0) {
            SDViewUtil.show(tv_buy_count_label);
            SDViewUtil.show(tv_buy_count);
            SDViewBinder.setTextView(tv_buy_count, "" + buy_count);
        } else {
            SDViewUtil.hide(tv_buy_count_label);
            SDViewUtil.hide(tv_buy_count);
        }
        SDViewBinder.setTextView(tv_current_price,
                "¥" + model.getCurrent_price());
        // Only a positive original price is shown, as struck-through text after ¥.
        if (model.getOrigin_price() > 0) {
            SDViewUtil.show(tv_original_price);
            SDViewBinder.setTextView(tv_original_price,
                    "¥" + model.getOrigin_price());
        } else {
            SDViewUtil.hide(tv_original_price);
        }


        // 1: 编辑中未选中, 2: 编辑中已选中, 0: 非编辑状态
        if (model.getIs_select() == 1) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(false);
        } else if (model.getIs_select() == 2) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(true);
        } else if (model.getIs_select() == 0) {
            SDViewUtil.hide(checkBox);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The model takes the checkbox's new state before the scan, so checkIsAllSelect
                // already counts this tap.
                if (checkBox.isChecked()) {
                    model.setIs_select(2);
                } else {
                    model.setIs_select(1);
                }
                checkIsAllSelect();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visible checkbox means edit mode, where a row tap does nothing; only outside
                // it does the row open the detail screen.
                if (checkBox.getVisibility() != View.VISIBLE) {
                    D2DServiceDetailActivity.start(model.getSid(), model.getLid(), getActivity());
                }
            }
        });

    }

    /**
     * Counts items whose is_select is not 2 and posts select = true only when that count is zero;
     * e.g. states 2, 2, 1 give a count of 1 and select = false. An empty list also gives true.
     */
    private void checkIsAllSelect() {
        int unselectedCount = 0;
        for (KeepItemModel item : listModel) {
            if (item.getIs_select() == 2) {
                unselectedCount += 0;
            } else {
                unselectedCount++;
            }
        }

        EKeepListSelected eKeepListSelected = new EKeepListSelected();
        if (unselectedCount == 0) {
            eKeepListSelected.select = true;
        } else {
            eKeepListSelected.select = false;
        }

        // Posted on every checkbox tap, even when the all-selected result has not changed.
        SDEventManager.post(eKeepListSelected);

    }

    /**
     * Callback type of itemGroupPurClickListener, taking a position, a GoodsModel and a view.
     */
    public interface GroupPurItemClickListener {
        void onClick(int position, GoodsModel model, View v);
    }
}
