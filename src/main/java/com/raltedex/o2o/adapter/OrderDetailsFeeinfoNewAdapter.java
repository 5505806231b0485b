/*
 * Binds each fee row of an order's detail list, choosing between two row styles held in one
 * layout. A symbol of 2 sends the row to setPreSellItem. That method shows the presale section,
 * hides the normal one and colours a circle, a connecting line and both texts from the model's
 * left and right flags. Any other symbol shows the normal section with a plain name and value.
 * Each bind explicitly shows one section and hides the other, so a recycled row never keeps the
 * previous row's section.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.FeeinfoModel;

import java.util.List;

/**
 * 订单详情费用列表
 */
public class OrderDetailsFeeinfoNewAdapter extends SDSimpleAdapter<FeeinfoModel>
{

	public OrderDetailsFeeinfoNewAdapter(List<FeeinfoModel> listModel,
			Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_order_details_feeinfo_new;
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent,
			FeeinfoModel model)
	{
		TextView tv_value = get(R.id.tv_item_odf_value, convertView);
		TextView tv_name = get(R.id.tv_item_odf_name, convertView);
		
		TextView tv_value_pre = get(R.id.tv_item_odf_value_pre, convertView);
		TextView tv_name_pre = get(R.id.tv_item_odf_name_pre, convertView);
		
		RelativeLayout ll_normal = get(R.id.ll_item_odf, convertView);
		LinearLayout ll_pre = get(R.id.ll_item_odf_pre, convertView);
		
		ImageView ivCir	= get(R.id.iv_item_odf_cir, convertView);
		ImageView ivLine = get(R.id.iv_item_odf_cir_line, convertView);
		
		//预售模式
		if (model.getSymbol() == 2) {
			setPreSellItem(
					position,
					model,
					tv_value_pre,
					tv_name_pre,
					ll_normal,
					ll_pre, ivCir, ivLine);
		}else{
			SDViewUtil.show(ll_normal);
			SDViewUtil.hide(ll_pre);
			
			SDViewBinder.setTextView(tv_name, model.getName());
			// The value is placed after a ￥ sign by plain string concatenation, with no number
			// formatting applied.
			SDViewBinder.setTextView(tv_value, "￥" + model.getValue());
		}
	}
	
	/**
	 * 预售样式
	 * @param position
	 * @param model
	 */
	private void setPreSellItem(int position,FeeinfoModel model,TextView tv_value_pre,TextView tv_name_pre, 
			RelativeLayout ll_normal,
			LinearLayout ll_pre,ImageView iv_cir,ImageView iv_cir_line) {
		SDViewUtil.show(ll_pre);
		SDViewUtil.hide(ll_normal);
		
		SDViewBinder.setTextView(tv_name_pre, model.getName());
		SDViewBinder.setTextView(tv_value_pre, "￥" + model.getValue());
		
		int color_left = model.getColor_left();
		int color_right = model.getColor_right();
        
        int cRed = ContextCompat.getColor(getActivity(), R.color.bg_pre_sell_btn);
        int cGray = ContextCompat.getColor(getActivity(), R.color.text_content);
        
        // The left flag drives the circle and the name. A value of 1 gives a red circle, a red
        // name and a full 40 dp line; any other value gives gray and a shortened line.
        if (color_left == 1) {
        	iv_cir.setImageResource(R.drawable.bg_red_circle);
        	tv_name_pre.setTextColor(cRed);
        	iv_cir_line.getLayoutParams().height = SDViewUtil.dp2px(40);
        	iv_cir_line.requestLayout();
		}else{
			tv_name_pre.setTextColor(cGray);
			iv_cir.setImageResource(R.drawable.bg_gray_circle);
			ViewGroup.LayoutParams lp = iv_cir_line.getLayoutParams();
			// 3/4 of the layout's 40 dp, taken from 40 dp on every bind, so a reused row neither
			// shrinks the line again nor keeps it short after a red circle.
			lp.height = SDViewUtil.dp2px(40)/4*3;
			iv_cir_line.setLayoutParams(lp);
		}
        
        // The right flag separately colours the value text and the line, which takes the colour
        // resource as its image, so the circle and the line can end up in different colours.
        if (color_right == 1) {
        	tv_value_pre.setTextColor(cRed);
        	iv_cir_line.setImageResource(R.color.bg_pre_sell_btn);
		}else {
			tv_value_pre.setTextColor(cGray);
			iv_cir_line.setImageResource(R.color.text_content);
		}
        
        try {
        	// Only the row at getCount() - 1 gets the 30 px bottom margin; with three rows, only
        	// position 2 matches.
        	int lastRowIndex = getCount() - 1;
        	
        	if (position == lastRowIndex) {
            	// The cast assumes ll_pre's parent is a LinearLayout; a failed cast or any other
            	// exception is printed and the margin is left as it was.
            	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_pre.getLayoutParams();
            	lp.bottomMargin = 30;
            	ll_pre.setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
