/*
 * Shows the other open group-buy groups for one deal, one row per group, with the starter's avatar
 * and name, a countdown and a join button. bindData first resets the recycled row: it makes the
 * row visible again and stops any running timer. It then starts a countdown from the group's
 * remaining seconds, or hides the countdown when there is no time. When a countdown finishes, its
 * listener hides the whole row. The button opens the group detail screen with the deal id given to
 * the constructor and the group's own id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.SpellGroupDetailActivity;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.PreSellCountDownView;

import java.util.List;

/**
 * 其他拼团adapter
 */

public class OtherPtAdapter extends SDSimpleAdapter<DealDetailActModel.PtOtherGroupBean> {


    /**
     * Deal id passed to the detail screen from every row's join button, so all groups listed here
     * belong to this one deal.
     */
    private String data_id;

    public OtherPtAdapter(String data_id, List<DealDetailActModel.PtOtherGroupBean> listModel,
                          Activity activity) {
        super(listModel, activity);
        this.data_id = data_id;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_other_pt;
    }

    @Override
    public void bindData(int position, final View convertView, ViewGroup parent, final DealDetailActModel.PtOtherGroupBean model) {

        ImageView iv_pt_img = get(R.id.iv_pt_img, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        Button btn_pt = get(R.id.btn_pt, convertView);
        // Declared final because the row's finish listener and styling code reach it from within
        // this bind.
        final PreSellCountDownView ptCountDown = get(R.id.tcb_countdown, convertView);
        GlideUtil.load(model.getImg()).into(iv_pt_img);
        SDViewBinder.setTextView(tv_name, model.getUser_name());
        // A reused row may have been hidden by the finished countdown of the group shown there
        // before, and may still run that group's timer.
        convertView.setVisibility(View.VISIBLE);
        ptCountDown.stopTickWork();

        String count = model.getCount_time();
        // A missing value or the literal "0" means no time is left, so the countdown is hidden and
        // no timer is started.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            SDViewUtil.hide(ptCountDown);
        } else {
            String less_count = model.getLess_user_number();
            StringBuilder sb = new StringBuilder();
            // Header text shown before the timer, holding the number of members still needed, e.g.
            // "还差2人,剩余" when less_user_number is "2".
            sb.append("还差").append(less_count).append("人,").append("剩余");
            // The value must be a plain decimal number here; any other text makes parseLong throw
            // NumberFormatException and aborts the bind.
            long time = Long.parseLong(count);
            // Zero never reaches this check, because the "0" string case is handled above; so only
            // negative values take the hide branch.
            if (time >= 0) {

                // The remaining time is in seconds and the view takes milliseconds, e.g. 90
                // becomes 90000. When it reaches zero, the captured row view is set to GONE. This
                // is why the row is made visible again at the top of every bind.
                ptCountDown.setTime(time * 1000, sb.toString(), new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        convertView.setVisibility(View.GONE);
                    }
                });

                SDViewUtil.show(ptCountDown);
                //设置样式
                SDViewUtil.setTextViewColorResId(ptCountDown.tvHeadMsg, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvDay, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvHour, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvMin, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvSecond, R.color.text_black_xx);
                SDViewUtil.setTextSizeSp(ptCountDown.tvHeadMsg, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvDay, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvHour, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvMin, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvSecond, 14);
                // Digits are shown as a clock, e.g. 12:05:09. The seconds field gets no suffix, so
                // nothing trails the last number.
                ptCountDown.hourSuffix = ":";
                ptCountDown.minuteSuffix = ":";
                ptCountDown.secondSuffix = "";
                ptCountDown.mIsProgress=false;
            } else {
                SDViewUtil.hide(ptCountDown);
            }

        }

        btn_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this row's model, so a recycled view always opens the group it
                // currently shows.
                SpellGroupDetailActivity.start(data_id, model.getId(), getActivity());

            }
        });


    }
}
