/*
 * Binds each coupon row with its icon, description, expiry date and code, coloured by status.
 * Status "0" greys the title and code and appends the model's info text to the code. Any other
 * status, null included, uses the description's colour and the main colour and shows the code
 * alone. One click listener serves both the row and the coupon block and tells them apart by
 * reference. Row clicks go to the item click listener, and block clicks open a QR code dialog only
 * when status is "1".
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.model.ActivityCouponActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ActivityCouponAdapter extends SDSimpleAdapter<ActivityCouponActModel.ActivityCouponModel> {

    public ActivityCouponAdapter(List<ActivityCouponActModel.ActivityCouponModel> listModel,
                                 Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_activity_coupon;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ActivityCouponActModel.ActivityCouponModel model) {
        RelativeLayout rl_coupon = get(R.id.rl_coupon, convertView);
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        TextView tv_instruct = get(R.id.tv_instruct, convertView);
        TextView tv_valid_date = get(R.id.tv_valid_date, convertView);
        TextView tv_coupon = get(R.id.tv_coupon, convertView);
        TextView tv_coupon_code = get(R.id.tv_coupon_code, convertView);

        // Read into finals so the click listener below can use them when it runs later.
        final String event_end_time = model.getEvent_end_time();
        final String sn = model.getSn();
        final String eName = model.geteName();
        final String icon = model.getIcon();
        final String status = model.getStatus();
        final String qrcode = model.getQrcode();

        SDViewBinder.setTextView(tv_valid_date, "有效期：" + event_end_time);
        // 图片展示
        GlideUtil.loadHeadImage(icon).into(iv_icon);
        SDViewBinder.setTextView(tv_instruct, eName);

        // 获取字符串展示
        if (status != null && status.equals("0")) {
            tv_coupon.setTextColor(SDResourcesUtil.getResources().getColor(R.color.text_content));
            tv_coupon_code.setTextColor(SDResourcesUtil.getResources().getColor(R.color.text_content));
            SDViewBinder.setTextView(tv_coupon_code, sn + "(" + model.getInfo() + ")");
        } else {
            // Copies the description's current colour so the title matches it, instead of keeping
            // the grey that a reused view may carry from a status "0" row.
            tv_coupon.setTextColor(tv_instruct.getCurrentTextColor());
            tv_coupon_code.setTextColor(SDResourcesUtil.getResources().getColor(R.color.main_color));
            SDViewBinder.setTextView(tv_coupon_code, sn);
        }

        // Rebuilt on every bind so position and model match the item now shown in a possibly
        // reused view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == convertView) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position, model, convertView);
                    }
                } else if (v == rl_coupon) {
                    // A status other than "0" or "1" is drawn like "1", but tapping the block does
                    // nothing.
                    if (status != null && status.equals("1")) {
                        ShowQrcodeDialog dialog = new ShowQrcodeDialog(getActivity(), qrcode, sn);
                        dialog.setContent("请将二维码出示给服务人员，扫码使用");
                        dialog.show();
                    }
                }
            }
        };
        convertView.setOnClickListener(listener);
        rl_coupon.setOnClickListener(listener);
    }

}
