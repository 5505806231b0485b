/*
 * Binds the action buttons of an order, one button per operation model. Each button is styled by
 * its name, and a tap goes either to an error toast or to AppRuntimeWorker.clickOrderBtn. The
 * order id, error tip and share settings are shared by all buttons and are read only when a button
 * is tapped, so setId and setShareSettingBean must run before the user taps.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.OperationModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class OrderListBtnAdapter extends SDSimpleAdapter<OperationModel>
{

    private String id;
    private String error_tip;
    private UcOrderWapViewItemActModel.ShareSettingBean shareSettingBean;

    public OrderListBtnAdapter(List<OperationModel> listModel,
            Activity activity)
    {
        super(listModel, activity);
    }

    public void setId(String id, String error_tip) {
        this.id = id;
        this.error_tip = error_tip;
    }

    public void setShareSettingBean(UcOrderWapViewItemActModel.ShareSettingBean bean) {
        this.shareSettingBean = bean;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_order_list_btn;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
            final OperationModel model)
    {
        bindDefaultData(position, convertView, parent, model);
    }

    private void bindDefaultData(int position, View convertView, ViewGroup parent, final OperationModel model) {
        TextView btn_name = get(R.id.btn_name, convertView);
        SDViewBinder.setTextView(btn_name, model.getName());
        
        // Styling is set only for buttons that have a name. "去支付" gets white text on a background
        // that depends on allow_pay, and "邀请好友" gets white text on the main colour. Any other name
        // gets deep text on a gray-stroked white background.
        if (!TextUtils.isEmpty(model.getName())) {
        	if ("去支付".equals(model.getName())) {
        		btn_name.setTextColor(SDResourcesUtil.getColor(R.color.white));
        		if (model.getAllow_pay() == 0) {
                    btn_name.setBackgroundResource(R.color.bg_order_btn);
            	}else {
            		btn_name.setBackgroundResource(R.drawable.selector_main_color);
				}
			}else if("邀请好友".equals(model.getName())){
				btn_name.setTextColor(SDResourcesUtil.getColor(R.color.white));
				btn_name.setBackgroundResource(R.drawable.selector_main_color);
			} else{
				btn_name.setBackgroundResource(R.drawable.selector_white_gray_stroke_all);
				btn_name.setTextColor(SDResourcesUtil.getColor(R.color.text_content_deep));
			}
		}
        
        btn_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is blocked by type, not by name: only a "j-payment" operation with
                // allow_pay 0 shows error_tip, and other types go ahead even when allow_pay is 0.
                if (model.getAllow_pay() == 0 && "j-payment".equals(model.getType())) {
                    SDToast.showToast(error_tip + "");
                } else {
                    // coupon_status defaults to 0 when the model has no param, so a missing param
                    // is passed on as status 0.
                    int coupon_status = 0;
                    if (model.getParam() != null) {
                        coupon_status = model.getParam().getCoupon_status();
                    }
                    AppRuntimeWorker.clickOrderBtn(model.getType(), id, model.getUrl(), coupon_status, shareSettingBean);
                }
            }
        });
    }


}
