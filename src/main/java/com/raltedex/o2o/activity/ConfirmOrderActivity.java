/*
 * Shows an order confirmation screen for the order id in the launch intent, loads its details and
 * fee footer from the server, and submits it for payment. On each resume, requestData fetches the
 * order, setConfirmOrderData fills the delivery, store and voucher views, and then
 * requestConfirmOrderFooterInfo fetches the prices that setFooterInfo shows. The fields lid,
 * address_id, sn and all_score carry the user's choices from one request to the next and into the
 * pay request. The score checkbox and a red_packet event refetch only the footer, while an address
 * picker result reloads the whole order. The back key and the title's left item both ask for
 * confirmation before finishing.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ConfirmNameValueAdapter;
import com.raltedex.o2o.adapter.ConfirmOrderStoreAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.RedPacketsDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;
import com.raltedex.o2o.model.ComfirOrderNameValueModel;
import com.raltedex.o2o.model.ConfirOrderFooterModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.ConfirmOrderResultModel;
import com.raltedex.o2o.utils.JsonUtil;
import com.sunday.eventbus.SDBaseEvent;

import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseTitleActivity
{

    /**
     * Key for the order id in the launch intent; onActivityResult also reads the picked address or
     * pickup id from the picker's result under this same key.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_BUY_TYPE = "extra_buy_type";
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_send_to)
    TextView tvSendTo;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.gv_stroe)
    SDGridLinearLayout gvStroe;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.gv_feeinfo)
    SDGridLinearLayout gv_feeinfo;
    @BindView(R.id.gv_paid)
    SDGridLinearLayout gv_paid;
    @BindView(R.id.gv_promote)
    SDGridLinearLayout gv_promote;
    @BindView(R.id.ll_origin_price)
    LinearLayout llOriginPrice;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.ll_red_packets)
    LinearLayout ll_red_packets;
    @BindView(R.id.ll_red_packets_hint)
    LinearLayout ll_red_packets_hint;
    @BindView(R.id.tv_red_packets)
    TextView tv_red_packets;
    @BindView(R.id.cb_score)
    CheckBox cb_score;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;


    private String buy_type;
    /**
     * Id of the chosen pickup location, sent with every request; onActivityResult clears
     * address_id when a non-empty pickup id is picked, and clears this when an address is picked.
     */
    private String lid;
    /**
     * Delivery address id sent with every request; after a load with no pickup location chosen, it
     * is taken from the server's consignee info.
     */
    private String address_id;
    private String id;
    /**
     * Voucher picker built from the latest voucher list; stays null until a load returns at least
     * one voucher.
     */
    private RedPacketsDialog redPacketsDialog;
    /**
     * Kept in a field so gotoPay can read the remarks the user typed per store.
     */
    private ConfirmOrderStoreAdapter confirmOrderStoreAdapter;
    /**
     * JSON of the remarks map, sent with the pay request; stays null until remarks exist.
     */
    private String content;
    private SDDialogConfirm mDialogCustom;
    Unbinder unbinder;
    /**
     * Serial of the selected voucher: the first voucher after each load, the picked one after a
     * red_packet event, "0" for the no-voucher entry, and null when there are no vouchers.
     */
    private String sn;
    /**
     * Passed to the address picker together with ispick; both change only when a loaded order
     * needs delivery.
     */
    private String mSupplier_id;
    private int ispick = 0;
    /**
     * "1" while the score checkbox is checked and "0" otherwise; sent with footer and pay
     * requests.
     */
    private String all_score="0";
    /**
     * Display strings for the score line, set by setScore from each footer response.
     */
    private String user_score="";
    private String user_use_score="";
    private String exchange_money="";


    @Override
    protected int onCreateContentView()
    {
        return R.layout.act_confirm_order;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        // The order id is read before views are bound, and binding must come before any view field
        // is used.
        getIntentData();
        unbinder = ButterKnife.bind(this);
        title.setMiddleTextTop("提交订单");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every resume reloads the full order with the current lid and address_id, so the screen
        // is refreshed after returning from payment or the picker; the footer request follows from
        // the load.
        requestData(id, lid, address_id);
        // setOnCheckedChangeListener replaces the earlier listener, so registering again on each
        // resume leaves exactly one.
        initListener();
    }

    private void initListener()
    {
        cb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
               // Toggling only refetches the footer with the new flag; the order itself is not
               // reloaded.
               if (isChecked){
                   all_score="1";
               }else{
                   all_score="0";
               }

                requestConfirmOrderFooterInfo(id, lid, address_id,sn,all_score);
            }
        });


    }

    public static void start(Activity oldActivity, String id, String buy_type)
    {
        Intent i = new Intent(oldActivity, ConfirmOrderActivity.class);
        i.putExtra(EXTRA_ID, id);
        i.putExtra(EXTRA_BUY_TYPE, buy_type);
        oldActivity.startActivity(i);
    }

    private void getIntentData()
    {
        this.id = getIntent().getStringExtra(EXTRA_ID);
    }

    /**
     * 请求数据
     */
    public void requestData(String id, String lid, String address_id)
    {
        // The progress dialog is dismissed in onFinish, which runs after success and after error.
        showProgressDialog("");
        CommonInterface.requestConfirmOrder(id, lid, address_id, new AppRequestCallback<ConfirmOrderModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // A response that is not ok leaves the screen unchanged and does not request the
                // footer.
                if (actModel.isOk())
                {
                    setConfirmOrderData(actModel);

                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();

            }
        });
    }


    /**
     * 请求订单底部数据
     */
    public void requestConfirmOrderFooterInfo(String id, String lid, String address_id, String sn,String all_score)
    {
        // No progress dialog here, so the footer may still be in flight while the user interacts.
        CommonInterface.requestConfirmOrderFooterInfo(id, lid, address_id, sn,all_score, new AppRequestCallback<ConfirOrderFooterModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    setFooterInfo(actModel);
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
            }


        });
    }

    private void setFooterInfo(ConfirOrderFooterModel actModel)
    {
        // Fills the score line, then the fee, paid and promotion grids, then the price texts, all
        // from one footer response.
        setScore(actModel.getScore_purchase());
        setFeeinfoAdapter(gv_feeinfo, actModel.getFeeinfo());
        setFeeinfoAdapter(gv_paid, actModel.getPaid());
        setFeeinfoAdapter(gv_promote, actModel.getPromote());
        setPrice(actModel);
    }

    private void setFeeinfoAdapter(SDGridLinearLayout gv_content, List<ComfirOrderNameValueModel> itemList)
    {
        // A null or empty list hides the grid instead of leaving an empty section.
        if (itemList != null && itemList.size() > 0)
        {
            ConfirmNameValueAdapter itemAdapter = new ConfirmNameValueAdapter(itemList, this);
            gv_content.setColNumber(1);
            gv_content.setAdapter(itemAdapter);
            // Schedules a redraw 200 ms after the adapter is set.
            gv_content.postInvalidateDelayed(200);
            SDViewUtil.show(gv_content);
        } else
        {
            SDViewUtil.hide(gv_content);
        }
    }

    private void setPrice(ConfirOrderFooterModel actModel)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("原价 ").append("￥").append(actModel.getTotal_price());
        // The discount part is appended only when it is above zero; with a promote price of 0 the
        // text holds just the original total.
        if (actModel.getTotal_promote_price() > 0)
        {
            sb.append("共优惠 ").append("￥").append(actModel.getTotal_promote_price());
        }
        // Both price views show the amount to pay, not the original total.
        SDViewBinder.setTextView(tvTotalPrice, "￥" +actModel.getPay_price());
        SDViewBinder.setTextView(tvPrice, "￥" +actModel.getPay_price());
        SDViewBinder.setTextView(tv_original_price, sb.toString());
    }

    private void setConfirmOrderData(ConfirmOrderModel confirmOrderModel)
    {
        // The views are filled first; the footer request comes last so it uses the sn chosen by
        // setRedPacketsInfo and the resolved address_id.
        setConsigneeInfo(confirmOrderModel);
        setStroeAdapter(gvStroe, confirmOrderModel);
        setRedPacketsInfo(confirmOrderModel);
        ConfirmOrderModel.ConsigneeInfoModel consigneeInfoModel = confirmOrderModel.getConsignee_info();
        // Only when no pickup location is chosen does the server's consignee id become address_id,
        // as on the first load when lid is still null.
        if (consigneeInfoModel != null && isEmpty(lid))
        {
            address_id = consigneeInfoModel.getId();
        }
        requestConfirmOrderFooterInfo(id, lid, address_id,sn,all_score);
    }

    private void setRedPacketsInfo(ConfirmOrderModel confirmOrderModel)
    {
        List<ConfirmOrderModel.VoucherModel> voucherModelList = confirmOrderModel.getVoucher_list();
        if (voucherModelList != null && voucherModelList.size() > 0)
        {
            // Each load preselects the first voucher, replacing any pick made earlier in the
            // dialog.
            sn = confirmOrderModel.getVoucher_list().get(0).getSn();
            setRedPacketsInfo(voucherModelList);
            SDViewUtil.show(ll_red_packets);
            SDViewUtil.show(ll_red_packets_hint);
        } else
        {
            // No voucher applies now, so an sn kept from an earlier load is not sent again.
            sn = null;
            SDViewUtil.hide(ll_red_packets);
            SDViewUtil.hide(ll_red_packets_hint);
        }
    }

    private void setRedPacketsInfo(List<ConfirmOrderModel.VoucherModel> voucherModelList)
    {
        // The label shows the first voucher; an extra entry with sn "0" and money "0" is then
        // appended to the list passed in, so the dialog also offers using no voucher.
        SDViewBinder.setTextView(tv_red_packets, voucherModelList.get(0).getName());
        ConfirmOrderModel.VoucherModel model = new ConfirmOrderModel.VoucherModel();
        model.setName("不使用红包");
        model.setMoney("0");
        model.setSn("0");
        model.setKey(0);
        voucherModelList.add(model);
        redPacketsDialog = new RedPacketsDialog(this, voucherModelList);
    }


    private void setConsigneeInfo(ConfirmOrderModel confirmOrderModel)
    {
        // 判断是否需要快递
        if (confirmOrderModel.getIs_delivery() == 0)
        {
            // When no delivery is needed the whole block is hidden, and ispick and mSupplier_id
            // keep their earlier values.
            SDViewUtil.hide(llConsignee);
        } else
        {
            SDViewUtil.show(llConsignee);
            ConfirmOrderModel.ConsigneeInfoModel consigneeInfoModel = confirmOrderModel.getConsignee_info();
            AppGroupPurListIndexActModel.LocationModel locationModel = confirmOrderModel.getLocation();
            mSupplier_id="" + confirmOrderModel.getSupplier_id();
            ispick=confirmOrderModel.getIs_pick();

            // The pickup tip appears only when pickup is supported and no pickup location has been
            // chosen yet.
            if(ispick==0){
                SDViewUtil.hide(tv_tip);
            }else{
                SDViewBinder.setTextView(tv_tip, "本次订单支持自提，请点击选择自提门店");
                if (isEmpty(lid)){
                    SDViewUtil.show(tv_tip);
                }else{
                    SDViewUtil.hide(tv_tip);
                }
            }
            // A pickup location takes precedence over the consignee address; when it is shown, the
            // mobile view is hidden.
            if (locationModel != null)
            {
                // 有自提地址
                SDViewBinder.setTextViewsVisibility(tvConsignee, locationModel.getName());
                // The phone number is added in parentheses after the address only when it is
                // present.
                if(isEmpty(locationModel.getTel())){
                    SDViewBinder.setTextViewsVisibility(tvAddress, locationModel.getAddress());
                }else{
                    SDViewBinder.setTextViewsVisibility(tvAddress, locationModel.getAddress()+"(电话："+locationModel.getTel()+")");
                }
                SDViewUtil.hide(tvMobile);
                SDViewBinder.setTextView(tvSendTo, "自提");
            } else if (consigneeInfoModel != null)
            {
                SDViewBinder.setTextViewsVisibility(tvConsignee, "收货人：" + consigneeInfoModel.getConsignee());
                SDViewBinder.setTextViewsVisibility(tvMobile, consigneeInfoModel.getMobile());
                SDViewBinder.setTextViewsVisibility(tvAddress, consigneeInfoModel.getFull_address());
                SDViewUtil.show(tvMobile);
                SDViewBinder.setTextView(tvSendTo, "送至");
                SDViewUtil.show(llNamePhone);

            } else
            {
                // With neither a location nor consignee info, the block shows a prompt to enter an
                // address.
                SDViewUtil.hide(tvAddress);
                SDViewUtil.hide(tvMobile);
                SDViewUtil.show(tvSendTo);
                SDViewBinder.setTextView(tvSendTo, "送至");
                SDViewBinder.setTextView(tvConsignee, "请填写收货地址");
            }
            SDViewUtil.show(llConsignee);

        }
    }


    private void setStroeAdapter(SDGridLinearLayout gv_content, ConfirmOrderModel confirmOrderModel)
    {
        // Each load builds a new adapter, so gotoPay reads remarks only from the adapter of the
        // latest load.
        List<ConfirmOrderModel.CartInfoModel> itemList = confirmOrderModel.getCart_list();
        confirmOrderStoreAdapter = new ConfirmOrderStoreAdapter(itemList, this);
        gv_content.setColNumber(1);
        gv_content.setAdapter(confirmOrderStoreAdapter);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // unbinder is null only if init never ran the binding.
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * ButterKnife routes clicks on these three views to this method.
     */
    @OnClick({R.id.btn_pay, R.id.ll_consignee, R.id.ll_red_packets})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_pay: // 去付款
                gotoPay();
                break;
            case R.id.ll_consignee: // 地址
                chooseAddress();
                break;
            case R.id.ll_red_packets: // 红包
                showRedPacketsDialog();
                break;
        }
    }

    private void gotoPay()
    {
        // When the map is null or empty, content keeps its current value, which is null on first
        // use.
        if (confirmOrderStoreAdapter != null)
        {
            Map<String, String> remarksMap = confirmOrderStoreAdapter.remarksMap;
            if (remarksMap != null && remarksMap.size() > 0)
            {
                content = JsonUtil.object2Json(remarksMap);
            }
        }
        showProgressDialog("");
        // Sends the same lid, address_id, sn and all_score as the footer request, plus the
        // remarks.
        CommonInterface.requestConfirmOrderPay(id, lid, address_id, sn, content,all_score, new AppRequestCallback<ConfirmOrderResultModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    // A pay status of 1 opens the result page and any other value opens the
                    // cashier, each with the order id as text; this screen stays open.
                    if (actModel.getPay_status()==1){
                        PayResultActivity.start(ConfirmOrderActivity.this,actModel.getOrder_id()+"");
                    }else{
                        CashierActivity.start(ConfirmOrderActivity.this,actModel.getOrder_id()+"");
                    }

                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();

            }
        });
    }

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    public static final int REQUESTCODE_ADDRESS = 1;

    private void chooseAddress()
    {
        // The picker receives the pickup flag, the supplier id, a fixed type tag and the current
        // address id.
        ShippingAddressActivity.startForResult(this,ispick,mSupplier_id,REQUESTCODE_ADDRESS,"type_confirm_act",address_id);
    }

    private void showRedPacketsDialog()
    {
        // Does nothing until a load has returned at least one voucher.
        if (redPacketsDialog!=null){
            redPacketsDialog.showBottom(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode!=RESULT_CANCELED){
            switch (requestCode)
            {
                case REQUESTCODE_ADDRESS: // 地址
                    switch (resultCode)
                    {
                        case ShippingAddressActivity.RESULT_ADDRESS: //选中了收货地址
                            // The address id arrives as an int, and 0, which is also the default
                            // when the extra is missing, becomes "". For example, 57 becomes "57"
                            // and clears lid.
                            int add_id = data.getIntExtra(EXTRA_ID, 0);
                            address_id = add_id==0?"":add_id+"";
                            if (!"".equals(address_id)){
                                lid="";
                            }
                            requestData(id, lid, address_id);
                            break;
                        case ShippingAddressActivity.RESULT_PICK: //选中了自提地址
                            // Any pickup id other than "", including null, clears address_id.
                            lid = data.getStringExtra(EXTRA_ID);
                            if (!"".equals(lid)){
                                address_id="";
                            }
                            requestData(id, lid, address_id);
                            break;
                    }
                    break;
            }
        }

    }

    @Override
    public void onEventMainThread(SDBaseEvent event)
    {
        // Only the "red_packet" tag is handled; other events are ignored.
        switch (event.getTagString())
        {
            case "red_packet": // 红包
                // A picked voucher updates the label and sn, and then only the footer is
                // refetched.
                ConfirmOrderModel.VoucherModel voucherModel = (ConfirmOrderModel.VoucherModel) event.getData();
                if (voucherModel!=null){
                    SDViewBinder.setTextView(tv_red_packets,voucherModel.getName());
                    sn=voucherModel.getSn();
                    requestConfirmOrderFooterInfo(id, lid, address_id,sn,all_score);
                }
                break;
        }
    }

    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v)
    {
        // The title's left item and the back key both go to the confirm dialog instead of
        // finishing directly.
        showDialog();
    }

    @Override
    public void onBackPressed()
    {
        showDialog();
    }

    private void showDialog()
    {
        // The dialog is created once, but its text and listener are set again on each call.
        if (mDialogCustom == null)
        {
            mDialogCustom = new SDDialogConfirm(this);
        }
        mDialogCustom.setTextContent("您确定要取消订单吗 ?")
                .setTextGravity(Gravity.CENTER)
                .setTextColorCancel(Color.BLACK)
                .setmListener(new SDDialogCustom.SDDialogCustomListener()
                {
                    @Override
                    public void onDismiss(SDDialogCustom dialog)
                    {
                    }

                    @Override
                    public void onClickConfirm(View v, SDDialogCustom dialog)
                    {

                        // Only confirm finishes the screen; dismiss and cancel leave it open.
                        finish();
                    }

                    @Override
                    public void onClickCancel(View v, SDDialogCustom dialog)
                    {
                    }
                })
                .setTextTitle("")
                .show();
    }

    private void setScore(ConfirOrderFooterModel.ScorePurchase scorePurchase)
    {
        // The line is shown when the exchange money parses to more than zero (or to NaN), or when
        // the switch is 1. Float.parseFloat throws NullPointerException on null and
        // NumberFormatException on "" or non-numeric text.
        if (!(Float.parseFloat(scorePurchase.getExchange_money())<=0)||scorePurchase.getScore_purchase_switch()==1){
            user_score = scorePurchase.getUser_score();
            user_use_score =scorePurchase.getUser_use_score()+"";
            exchange_money = scorePurchase.getExchange_money();

            // The span is built if any of the three strings is non-empty.
            if (!isEmpty(user_score)
                    ||!isEmpty(user_use_score)
                    ||!isEmpty(exchange_money)){
                // Example: use score "100", money "1.00" and user score "500" give
                // "使用100积分抵扣￥1.00\n可用积分500", which is 22 characters long.
                SpannableStringBuilder span = new SpannableStringBuilder("使用"+user_use_score+"积分抵扣￥"+exchange_money+"\n可用积分"+user_score);
                // Colours the used score, which starts after the two-character prefix; in the
                // example, indexes 2 to 5 hold "100".
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)),2, 2+user_use_score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Starts at the ￥ sign, four characters after the used score, and covers the
                // money; in the example, indexes 9 to 14 hold "￥1.00".
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.main_color)),6+ user_use_score.length(), 6+1+user_use_score.length()+exchange_money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The available score starts 12 characters past the two variable parts, after the
                // five-character "积分抵扣￥" and the five-character "\n可用积分"; in the example, indexes
                // 19 to 22 hold "500".
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)),12+user_use_score.length()+exchange_money.length(), 12+user_use_score.length()+exchange_money.length()+user_score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SDViewBinder.setTextView(tv_score, span);
                // Shows the score row once the text is set.
                SDViewUtil.show(ll_score);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After this screen finishes, if the activity manager reports a ShopCartActivity as its
        // last activity, that one is finished and a new cart screen is started from this activity.
        if (SDActivityManager.getInstance().getLastActivity() instanceof ShopCartActivity){
            SDActivityManager.getInstance().getLastActivity().finish();
            ShopCartActivity.start(this);
        }
    }
}
