/*
 * Works out what a customer pays at a store from a typed total spend and a typed part that takes
 * no discount, applying the store's promotions and an optional score deduction. init reads the
 * location id, wires the views and fetches the promotion list. Each edit to either amount field is
 * trimmed by normalizeMoney, then calAmountMoney recomputes pay_total_money and asks the server
 * for score data, and setScore corrects the total when the score box is ticked. pay_total_money,
 * mExchange_money and all_score are shared between these callbacks, the checkbox listener and the
 * pay button, which submits the raw field texts with the score flag.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.DiscountAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DiscountOrderModel;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.model.DiscountUseScoreModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特许优惠
 */
public class DiscountActivity extends BaseTitleActivity
{
    public static final String EXTRA_LOCATION_ID = "extra_location_id";
    /**
     * Kept parseable: the watchers store "0" for an empty field or a lone ".", so
     * Double.parseDouble in calAmountMoney gets a number.
     */
    private String total_consumption_input = "0";
    private String no_preferential_amount_input = "0";
    private List<DiscountOrderModel.PromoteModel> mPromoteModels;

    private String location_id;

    private EditText et_total_consumption;
    private EditText et_total_non_consumption;
    private TextView tv_actual_amount_paid;
    private Button btn_pay;
    CheckBox cb_score;
    /**
     * Running sum of the promotion discounts that the current input qualifies for.
     */
    private double preferential_amount = 0;
    private double pay_total_money = 0;
    private DiscountAdapter mAdapter;
    private TextView tv_refund_score;
    private View view_refund_score;
    private LinearLayout ll_refund_score;
    LinearLayout ll_score;
    TextView tv_score;
    /**
     * "1" while the score box is ticked, else "0"; sent with both the score request and the
     * payment request.
     */
    private String all_score = "0";
    /**
     * Money the score deduction is worth, as text set by setScore; calAmountMoney resets it to "0"
     * while the box is ticked.
     */
    private String mExchange_money;

    private SDGridLinearLayout mSDGridLinearLayout;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.activity_discount;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        getIntentData();
        initView();
        requestDiscountOrderInfo();
    }

    private void getIntentData()
    {
        location_id = getIntent().getStringExtra(EXTRA_LOCATION_ID);
    }

    public static void start(Activity oldActivity, String location_id)
    {
        Intent i = new Intent(oldActivity, DiscountActivity.class);
        i.putExtra(EXTRA_LOCATION_ID, location_id);
        oldActivity.startActivity(i);
    }

    private void initView()
    {
        // The one right-hand title item opens the payment instructions for this location.
        title.initRightItem(1).getmListRightItem().get(0).setTextBot("买单说明").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CheckInstructionsActivity.start(location_id, DiscountActivity.this);
            }
        });

        et_total_consumption = (EditText) find(R.id.et_total_consumption);
        et_total_non_consumption = (EditText) find(R.id.et_total_non_consumption);
        tv_actual_amount_paid = (TextView) find(R.id.tv_actual_amount_paid);
        btn_pay = (Button) find(R.id.btn_pay);
        tv_score = (TextView) find(R.id.tv_score);
        cb_score = (CheckBox) find(R.id.cb_score);
        ll_score = (LinearLayout) find(R.id.ll_score);

        view_refund_score = find(R.id.view_refund_score);
        ll_refund_score = (LinearLayout) find(R.id.ll_refund_score);
        tv_refund_score = (TextView) find(R.id.tv_refund_score);

        mSDGridLinearLayout = (SDGridLinearLayout) find(R.id.gll_discount);
        // The pay button is handled by this activity's onClick.
        btn_pay.setOnClickListener(this);
        cb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Ticking subtracts the exchange money from the shown total and unticking adds it
                // back; with a total of 100.00 and exchange money 5.00 the label shows ￥95.0, then
                // ￥100.0.
                all_score = (isChecked) ? "1" : "0";
                double exchange_money = Double.parseDouble(mExchange_money);
                if (isChecked)
                {
                    pay_total_money = SDNumberUtil.subtract(pay_total_money, exchange_money, 2);
                } else
                {
                    pay_total_money = SDNumberUtil.add(pay_total_money, exchange_money, 2);
                    // With no or zero total spend the total is forced to 0, so unticking cannot
                    // leave only the added-back deduction on screen.
                    if (isEmpty(et_total_consumption.getText())|| Double.parseDouble(et_total_consumption.getText().toString())==0){
                        pay_total_money =0;
                    }
                }
                SDViewBinder.setTextView(tv_actual_amount_paid, "￥" + pay_total_money);
            }
        });

        et_total_consumption.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // normalizeMoney() may call setText on this field, which runs this watcher again;
                // the value below is therefore read from the field, not from s.
                normalizeMoney(s.toString(), et_total_consumption);
                // Reads the field after normalizeMoney, so typing "12.345" is used as "12.34".
                total_consumption_input = (!"".equals(s.toString()) && !".".equals(s.toString())) ? et_total_consumption.getText().toString() : "0";
                calAmountMoney();
            }
        });
        et_total_non_consumption.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same trimming and fallback to "0" as the total-spend field, then the same
                // recalculation.
                normalizeMoney(s.toString(), et_total_non_consumption);
                no_preferential_amount_input = (!"".equals(s.toString()) && !".".equals(s.toString())) ? et_total_non_consumption.getText().toString() : "0";
                calAmountMoney();
            }
        });
    }

    /**
     * Keeps a money string to at most two decimals ("3.456" becomes "3.45"), turns a lone "." into
     * "0." and cuts a leading zero not followed by "." down to "0" ("05" becomes "0"). Each change
     * is written back with the cursor at the end, which runs the field's watcher again with the
     * new text.
     */
    private void normalizeMoney(String money, EditText etMoney)
    {
        if (money.contains(".")
                && (money.length() - 1 - money
                .indexOf(".")) > 2)
        {
            money = money.substring(0,
                    money.indexOf(".") + 3);
            etMoney.setText(money);
            etMoney.setSelection(etMoney.length());
        }
        if (money.substring(0).equals("."))
        {
            money = "0" + money;
            etMoney.setText(money);
            etMoney.setSelection(etMoney.length());
        }
        if (money.startsWith("0")
                && money.length() > 1)
        {
            if (!money.substring(1, 2).equals("."))
            {
                etMoney.setText(money.substring(0, 1));
                etMoney.setSelection(etMoney.length());
                // Returning here skips nothing further, as this is the last check.
                return;
            }
        }
    }

    private void requestDiscountOrderInfo()
    {
        // Only an ok reply binds the promotions; errors go to the base callback handling and
        // nothing is recalculated.
        CommonInterface.requestDiscountOrder(location_id, new AppRequestCallback<DiscountOrderModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    bindOrderData(actModel);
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
            }
        });
    }

    private void requestDiscountIntegral(String pay_money, String final_pay, String all_score)
    {
        // The pay button stays disabled until onFinish, so no payment is submitted while a score
        // reply for the current amount is pending.
        btn_pay.setEnabled(false);
        CommonInterface.requestDiscountIntegral(pay_money, final_pay, all_score, new AppRequestCallback<DiscountUseScoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    DiscountUseScoreModel.SendScoreBean scoreBean = actModel.getSend_integral_data();
                    // The refund-score row and its divider show only when the switch is "1" and
                    // the amount is positive; otherwise both are hidden.
                    if (scoreBean != null && "1".equals(scoreBean.getSend_integral_switch()) && SDNumberUtil.isPositive(scoreBean.getActual_pay_price_send_score()))
                    {
                        SDViewUtil.show(view_refund_score);
                        SDViewUtil.show(ll_refund_score);

                        SDViewBinder.setTextView(tv_refund_score, scoreBean.getActual_pay_price_send_score());
                    } else
                    {
                        SDViewUtil.hide(view_refund_score);
                        SDViewUtil.hide(ll_refund_score);
                    }
                    setScore(actModel);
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
                btn_pay.setEnabled(true);
            }

        });
    }

    private void setScore(DiscountUseScoreModel actModel)
    {
        // The score row shows only when score purchase is switched on and there is positive
        // exchange money; otherwise the box is unticked and the row hidden.
        if ("1".equals(actModel.getScore_purchase_switch()) && actModel.getExchange_money() > 0)
        {
            String user_use_score = actModel.getUser_use_score() + "";
            String last_exchange_money = mExchange_money;
            mExchange_money = actModel.getExchange_money() + "";
            // A ticked box trades the exchange money it deducted for that of the new amount.
            if (cb_score.isChecked())
            {
                // Adds back the previous deduction and subtracts the new one: 95 shown with last 5
                // and new 8 gives 95 + 5 - 8 = 92. After calAmountMoney reset the last value to
                // "0", this simply subtracts the new 8.
                pay_total_money = SDNumberUtil.subtract(SDNumberUtil.add(pay_total_money, Double.parseDouble(last_exchange_money), 2), Double.parseDouble(mExchange_money), 2);
                SDViewBinder.setTextView(tv_actual_amount_paid, "￥" + pay_total_money);
            }
            String user_score = actModel.getUser_score();
            if (!isEmpty(user_score) && !isEmpty(user_use_score) && !isEmpty(mExchange_money))
            {
                // Colour offsets follow the fixed text: "使用" is 2 chars and "积分抵扣￥" 5, so the ￥
                // sign sits at 6 + score length and the user score starts after "\n可用积分" at 12 +
                // both lengths. With use score "100" and money "5.0", the spans cover 2–5, 9–13
                // and from 16.
                SpannableStringBuilder span = new SpannableStringBuilder("使用" + user_use_score + "积分抵扣￥" + mExchange_money + "\n可用积分" + user_score);
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)), 2, 2 + user_use_score.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.main_color)), 6 + user_use_score.length(), 7 + user_use_score.length() + mExchange_money.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)), 12 + user_use_score.length() + mExchange_money.length(),
                        12 + user_use_score.length() + mExchange_money.length() + user_score.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SDViewBinder.setTextView(tv_score, span);
                SDViewUtil.show(ll_score);
            }
        } else
        {
            // If the box was ticked, unticking fires its listener, which sets all_score to "0" and
            // adds mExchange_money back to the total.
            cb_score.setChecked(false);
            SDViewUtil.hide(ll_score);
        }
    }

    /**
     * Shows the page title and lays the promotion rows in one column; with no promotions mAdapter
     * stays null and calAmountMoney skips the row loop.
     */
    private void bindOrderData(DiscountOrderModel discountOrderModel)
    {
        mPromoteModels = discountOrderModel.getPromote();
        title.setMiddleTextTop(discountOrderModel.getPage_title());
        if (mPromoteModels != null && mPromoteModels.size() > 0)
        {
            mAdapter = new DiscountAdapter(mPromoteModels, this);
            mSDGridLinearLayout.setColNumber(1);
            mSDGridLinearLayout.setAdapter(mAdapter);
        }

    }

    /**
     * Starts from the full total and, for each promotion whose limit the discountable part (total
     * minus the no-discount part) reaches, adds its discount to the running sum and subtracts the
     * sum from the total. With total 120, no-discount 20 and promotions (limit 50, 10) and (limit
     * 150, 30): 100 reaches 50 so row one shows -￥10.0, 100 is below 150 so row two shows -￥0.00,
     * and the total is 110.0.
     */
    private void calAmountMoney()
    {
        preferential_amount = 0;
        double total_input = Double.parseDouble(total_consumption_input);
        double no_preferential_input = Double.parseDouble(no_preferential_amount_input);
        pay_total_money = total_input;

        if (mPromoteModels != null && mPromoteModels.size() > 0)
        {
            for (int i = 0; i < mPromoteModels.size(); i++)
            {
                DiscountOrderModel.PromoteModel promoteModel = mPromoteModels.get(i);
                double discount_amount = promoteModel.getConfig().getDiscount_amount();
                double discount_limit = promoteModel.getConfig().getDiscount_limit();
                //应付金额=消费金额-未参加优惠买单金额
                if (SDNumberUtil.subtract(total_input, no_preferential_input, 2) >= discount_limit)
                {
                    // Row i of the adapter is taken to show promotion i, so the list and the
                    // adapter must keep the same order.
                    SDViewBinder.setTextView((TextView) mAdapter.getItemView(i).findViewById(R.id.tv_discount_amount), "-￥" + promoteModel.getConfig().getDiscount_amount());
                    preferential_amount = SDNumberUtil.add(preferential_amount, discount_amount, 2);
                    pay_total_money = SDNumberUtil.subtract(total_input, preferential_amount, 2);
                } else
                {
                    SDViewBinder.setTextView((TextView) mAdapter.getItemView(i).findViewById(R.id.tv_discount_amount), "-￥0.00");
                    pay_total_money = SDNumberUtil.subtract(total_input, preferential_amount, 2);
                }
            }
        } else
        {
            pay_total_money = total_input;
        }
        // The total above has no score deduction, and the exchange money of the new amount comes
        // with setScore, which deducts it for a ticked box; until then unticking adds none back.
        if (cb_score.isChecked())
        {
            mExchange_money = "0";
        }
        SDViewBinder.setTextView(tv_actual_amount_paid, "￥" + pay_total_money);

        // The server gets the discountable part as pay_money and the shown total as final_pay.
        String pay_money = "" + SDNumberUtil.subtract(total_input, no_preferential_input, 2);
        requestDiscountIntegral(pay_money, "" + pay_total_money, all_score);
    }

    @Override
    public void onClick(View v)
    {
        // An empty total spend stops here with a toast; the no-discount field may still be empty
        // and is sent as typed.
        if (isEmpty(et_total_consumption.getText().toString()))
        {
            SDToast.showToast("请输入消费金额");
            return;
        }
        showProgressDialog("");

        CommonInterface.requestDiscountResult(location_id, et_total_consumption.getText().toString(), et_total_non_consumption.getText().toString(), all_score,
                new AppRequestCallback<DiscountResultModel>()
                {
                    @Override
                    protected void onSuccess(SDResponse sdResponse)
                    {
                        if (actModel.isOk())
                        {
                            // The payment page opens only for a reply with login status 1, passing
                            // the new order id to the store_pay check page.
                            if (actModel.getUser_login_status() == 1)
                            {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("order_id", String.valueOf(actModel.getOrder_id()));
                                AppRuntimeWorker.jump2Wap(DiscountActivity.this, "store_pay", "check", params);
                            }
                        }
                    }

                    @Override
                    protected void onFinish(SDResponse resp)
                    {
                        super.onFinish(resp);
                        // The progress dialog shown before the request is dismissed here whether
                        // the request succeeded or failed.
                        dismissProgressDialog();
                    }
                });
    }
}
