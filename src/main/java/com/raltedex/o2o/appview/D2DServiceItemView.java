/*
 * Displays one door-to-door service entry: its image, title, price, and a location name with an
 * icon. init inflates the layout, looks up the child views, and sizes the image as a square three
 * tenths of the screen width, with the info block set to the same height. setData then fills these
 * views from a ListBeanX model.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 上门服务列表，item
 */
public class D2DServiceItemView extends SDAppView {

    public D2DServiceItemView(Context context) {
        super(context);
        init();
    }

    public D2DServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public D2DServiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * These views are looked up in init, so setData relies on init having run, which each
     * constructor does.
     */
    private ImageView iv_icon;
    private RelativeLayout rl_service_info;
    private TextView tv_title;
    private TextView tv_price;

    private TextView tv_name;
    private ImageView iv_name_icon;

    public void setData(D2DServiceModel.ServiceListBean.ListBeanX model) {
        // A null model leaves the previous contents on screen.
        if (model != null) {
            GlideUtil.load(model.getImg()).into(iv_icon);
            SDViewBinder.setTextOrHide(tv_title, model.getVs_name());//标题
            SDViewBinder.setTextOrHide(tv_price, model.getCurrent_price());//价格

            // 活动icon显示
            String location_name = model.getLocation_name();//活动名称
            // INVISIBLE instead of gone keeps the icon's space, so the row does not shift. The
            // icon is also hidden when the title equals the fixed string compared here, even if a
            // location name exists.
            if (TextUtils.isEmpty(location_name) || "敬请期待".equals(model.getVs_name())) {
                iv_name_icon.setVisibility(View.INVISIBLE);
            } else {
                SDViewUtil.show(iv_name_icon);
            }
            SDViewBinder.setTextOrHide(tv_name, location_name);
        }
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_d2d_service_item);
        iv_icon = (ImageView) find(R.id.iv_icon);
        rl_service_info = (RelativeLayout) find(R.id.rl_service_info);
        tv_title = (TextView) find(R.id.tv_title);
        tv_price = (TextView) find(R.id.tv_price);
        tv_name = (TextView) find(R.id.tv_name);
        iv_name_icon = (ImageView) find(R.id.iv_name_icon);

        // Integer arithmetic: a screen 1080 pixels wide gives 1080*3/10 = 324 pixels, used for
        // both sides of the image and for the height of the info block.
        SDViewUtil.setViewWidth(iv_icon, (SDViewUtil.getScreenWidth() * 3 / 10));
        SDViewUtil.setViewHeight(iv_icon, (SDViewUtil.getScreenWidth() * 3 / 10));
        SDViewUtil.setViewHeight(rl_service_info, (SDViewUtil.getScreenWidth() * 3 / 10));

        GlideUtil.load(null).into(iv_icon);
    }
}
