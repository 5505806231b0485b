/*
 * Shows the outcome of paying for one order, whose id arrives through start. init reads that id
 * and, only when it is non-empty, requests the result and wires the return button. The reply fills
 * the texts, picks one of three layouts and sets what the red button opens. A coupon list, when
 * present, is shown through PayReslultAdapter with an expand toggle kept in isShowAll, which
 * refresh resets before asking again. Closing the screen opens the order details for the same id
 * unless the last tracked activity already is an order details screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.PayReslultAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PayResultActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseMoreTitleActivity
{

	/**
	 * Intent key shared by start and getIntentData, so both must use this same constant.
	 */
	private static final String EXTRA_ORDER_ID = "order_id";
	@ViewInject(R.id.fair_information)
	private TextView info;
	@ViewInject(R.id.security_Order)
	private TextView password;//密码
	@ViewInject(R.id.recharge)
	private TextView pay_info;
	@ViewInject(R.id.person_phone)
	private TextView mobile;//手机
	@ViewInject(R.id.goods_person)
	private TextView consignee;//收件人
	@ViewInject(R.id.security_name)
	private TextView coupon_name;//代金券号码
	@ViewInject(R.id.order_id)
	private TextView order_sn;//订单号码
	@ViewInject(R.id.order_address)
	private TextView address;//收件人地址
	@ViewInject(R.id.pay_btn)
	private LinearLayout linearLayout_btn;//button 所在的父view
	@ViewInject(R.id.order_name)
	private LinearLayout order_name;
	@ViewInject(R.id.order_line)
	private LinearLayout layout;
	@ViewInject(R.id.check_btn)
	private Button redBtn;//查看订单的按钮
	@ViewInject(R.id.more_btn)
	private Button orgBtn;//返回我，跳转到主页
	@ViewInject(R.id.pay_information)
	private RelativeLayout linearLayout_information;//支付信息
	@ViewInject(R.id.show_rc)
	private LinearLayout linearLayout_show_rc;

	private String order_id;

	@ViewInject(R.id.list)
	private SDGridLinearLayout listLayout;
	@ViewInject(R.id.item_pay_list)
	private LinearLayout llExpandList;
	@ViewInject(R.id.receive_fair)
	private ImageView ivDown;
	private PayReslultAdapter adapter;
	private List<PayResultActModel.CouponListBean> list;
	private boolean isShowAll = false;//第一次点击是不展示全部产品，会出现一个展开的三角形图标

	/**确认某个订单的支付结果*/
    public static void start(Activity oldActivity, String order_id) {
    	Intent i = new Intent(oldActivity, PayResultActivity.class);
    	i.putExtra(EXTRA_ORDER_ID, order_id);
        oldActivity.startActivity(i);
    }
    
    private void initTitle()
    {
    	title.setMiddleTextTop("支付结果");
    	// Creates a single right-hand item, index 0, which then holds the more icon.
    	title.initRightItem(1);
    	title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_pay_result);
        initTitle();
        
        // order_id has to be read before the check below; with an empty id nothing is requested
        // and the return button gets no listener.
        getIntentData();
        if(!TextUtils.isEmpty(order_id)){
        	requestData();
        	//返回我页面
            orgBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The EIntentAppMain event is posted to the event bus before MainActivity is
					// started, so its subscribers are notified as well.
					SDEventManager.post(new EIntentAppMain());
					Intent intent = new Intent(PayResultActivity.this,MainActivity.class);
					PayResultActivity.this.startActivity(intent);
				}
			});
        }
        
       
    }
    private void requestData(){
    	 showProgressDialog("");
    	 CommonInterface.requsetPayResultInfo(order_id, new AppRequestCallback<PayResultActModel>() {
    		 
    		 @Override
    		 protected void onSuccess(SDResponse sdResponse) {
    			 // isOk chooses between the three result layouts and the failure layout in the
    			 // else branch; coupons are filled first in every successful case.
    			 if(actModel.isOk()){
    				 initListData(actModel);
    				 // buy_type is checked before order_type, so a reply with buy_type "1" shows
    				 // the exchange text even if order_type is also "1".
    				 if("1".equals(actModel.getBuy_type())){
    					 SDViewBinder.setTextView(pay_info, "兑换成功");
    					 SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
    					 if (actModel.getConsignee_info()!=null) {
    						 SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
    						 SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
    						 SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
						}else {
							// Without consignee info this branch hides order_name, whereas the
							// ordinary payment branch hides layout instead.
							SDViewUtil.hide(order_name);
						}
							
						redBtn.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent i = new Intent(PayResultActivity.this,OrderDetailsActivity.class);
					    			i.putExtra("extra_id",order_id);
					    			startActivity(i);
								}
							});
    				 }else if("1".equals(actModel.getOrder_type())){
    					 // order_type "1" shows the server's pay_info, hides the coupon grid and
    					 // the consignee line, and turns the red button into a balance link.
    					 SDViewBinder.setTextView(pay_info, actModel.getPay_info());
    					 SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
    					 listLayout.setVisibility(View.GONE);
    					 layout.setVisibility(View.GONE);
    					 redBtn.setText("查看余额");
    					 redBtn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								 AppRuntimeWorker.jump2Wap(PayResultActivity.this, "uc_money", "", null);
							}
						});
    				 }else {
						 SDViewBinder.setTextView(pay_info, "付款成功");
						 SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
	    				if (actModel.getConsignee_info()!=null) {
	    					SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
	    					SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
	    					SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
							}else {
							SDViewUtil.hide(layout);
						}
	    				redBtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// is_main "1" opens the order list with 0, 0; any other value
								// opens this order's details, as the exchange branch does.
								if ("1".equals(actModel.getIs_main())) {
									OrderListActivity.start(PayResultActivity.this, 0, 0);
								}else {
									Intent i = new Intent(PayResultActivity.this,OrderDetailsActivity.class);
					    			i.putExtra("extra_id",order_id);
					    			startActivity(i);
								}
							}
						});
						
					}
					
    			} else {
        			// The info view shows the server's reason, while the payment block and buttons
        			// are removed with GONE.
        			info.setVisibility(View.VISIBLE);
					SDViewBinder.setTextView(info, actModel.getInfo());
					linearLayout_information.setVisibility(View.GONE);
					linearLayout_btn.setVisibility(View.GONE);
				}
    		 }
    		 @Override
    		 protected void onError(SDResponse resp) {
    			 super.onError(resp);
    		 }
    		 
    		 @Override
    		 protected void onFinish(SDResponse resp) {
    			 super.onFinish(resp);
    			 dismissProgressDialog();
    		 }
		});
    }

	//展示代金券列表
	private void initListData(final PayResultActModel actModel) {
		// A null or empty coupon list makes the section INVISIBLE rather than GONE, so it still
		// takes up its space.
		if (actModel.getCouponlist()!=null&&actModel.getCouponlist().size()>0) {
			llExpandList.setVisibility(View.VISIBLE);
			// A new list and adapter are built on each call, so a refresh replaces the earlier
			// coupons instead of adding to them.
			list = new ArrayList<>();
			list.addAll(actModel.getCouponlist());
			adapter = new PayReslultAdapter(list, PayResultActivity.this, actModel.getCoupon_name());
			listLayout.setAdapter(adapter);
			listLayout.setColNumber(1);
            //点击展开全部
            if (list.size() > 3)
            {
                SDViewUtil.show(ivDown);
				ivDown.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(isShowAll){
							isShowAll = false;
							SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
						}else {
							isShowAll = true;
							SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_up_gray);
						}
						// The adapter is given the new flag, and notifyDataSetChanged makes the
						// grid redraw with it.
						adapter.setShowAll(isShowAll);
						adapter.notifyDataSetChanged();

					}
				});
            }
            else
            {
                SDViewUtil.hide(ivDown);
            }
		}else {
			llExpandList.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void refresh(){
		// initListData never resets isShowAll, so the flag and the arrow are reset here, before
		// reloading, to keep an expanded state from carrying over.
		isShowAll=false;
		SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
		requestData();
	}
    
    
    private void getIntentData() 
    {
   	 order_id = getIntent().getStringExtra(EXTRA_ORDER_ID);
   }

	@Override
	public void finish(){
		// super.finish runs first, and the order details screen is then started from this
		// finishing activity with the same order_id.
		super.finish();
		Activity topActivity = SDActivityManager.getInstance().getLastActivity();
		// Skips opening details when SDActivityManager already reports an OrderDetailsActivity as
		// its last activity, which avoids stacking a second one.
		if (!(topActivity instanceof OrderDetailsActivity)){
			 OrderDetailsActivity.start(this, order_id);
		}
	}
}
