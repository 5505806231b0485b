/*
 * A row showing one payment method: an icon, a name, an optional balance and a check mark. The
 * constructors delegate to the three-argument one, which reads the XML attributes and then calls
 * init to inflate the row and apply them. Afterwards the setters update single parts: setChecked
 * swaps the check image, setMoney and setPayType rewrite text, and setBackgroundImg loads the
 * icon. payment_id is held for the caller and starts at -1.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.utils.GlideUtil;

public class PaymentTypeView extends SDAppView {

    private ImageView iv_icon;

    private TextView tv_payment_type;

    private TextView tv_money;//账户余额

    private ImageView iv_check;

    /**
     * 余额
     */
    private String accountMoney;//账户余额

    /**
     * 是否显示余额
     */
    private boolean showMoney;

    /**
     * 显示背景图片
     */
    private boolean bgDisplay;

    /**
     * 是否被选中
     */
    private boolean isCheck;

    /**
     * 支付方式
     */
    private Drawable bgPayment;

    /**
     * 支付名称
     */
    private String payType;
    /**
     * 支付id
     */
    private int payment_id = -1;

    /**
     * The other constructors delegate here. init runs only after initAttrs has filled the fields
     * it reads.
     */
    public PaymentTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs, defStyle);
    }

    public PaymentTypeView(Context context) {
        this(context, null);
    }

    public PaymentTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PaymentTypeView);
        bgPayment = a.getDrawable(R.styleable.PaymentTypeView_bgPayment);
        payType = a.getString(R.styleable.PaymentTypeView_payType);
        // Defaults: the icon shows, the balance is hidden and the row starts unchecked.
        bgDisplay = a.getBoolean(R.styleable.PaymentTypeView_bgDisplay, true);
        accountMoney = a.getString(R.styleable.PaymentTypeView_accountMoney);
        showMoney = a.getBoolean(R.styleable.PaymentTypeView_showMoney, false);
        isCheck = a.getBoolean(R.styleable.PaymentTypeView_isCheck, false);

        a.recycle();

        init();
    }

    @Override
    protected void init() {
        setContentView(R.layout.view_cashier_payment_type);
        iv_icon = (ImageView) find(R.id.iv_icon);
        tv_payment_type = (TextView) find(R.id.tv_payment_type);
        tv_money = (TextView) find(R.id.tv_money);
        iv_check = (ImageView) find(R.id.iv_check);

        // When bgDisplay is false the icon is hidden and stays hidden, even if setBackgroundImg
        // loads an image later.
        if (!bgDisplay) {
            SDViewUtil.hide(iv_icon);
        }

        SDViewBinder.setTextView(tv_payment_type, payType);
        if (showMoney) {
            // The XML balance is shown as given, while setMoney adds the "￥" prefix.
            SDViewBinder.setTextView(tv_money, accountMoney);
        } else {
            SDViewUtil.hide(tv_money);
        }


        if (isCheck) {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
    }

    /**
     * 根据isCheck选中获取没被选中
     */
    public PaymentTypeView setChecked(boolean isCheck) {

        // Returns this so calls can be chained, for example setChecked(true).setMoney("10") shows
        // the check and "￥10".
        this.isCheck = isCheck;
        if (isCheck) {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
        return this;
    }

    /**
     * 设置余额
     *
     * @param money 金额
     */
    public PaymentTypeView setMoney(String money) {
        this.accountMoney = money;
        SDViewBinder.setTextView(tv_money, "￥" + money);
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * 支付方式图标
     */
    public void setBackgroundImg(String bgPayment) {
        // The argument is an image address string loaded through GlideUtil, not a drawable.
        GlideUtil.load(bgPayment).into(iv_icon);
    }

    /**
     * 支付方式名称
     */
    public void setPayType(String payType) {
        this.payType = payType;
        SDViewBinder.setTextView(tv_payment_type, payType);
    }

    public int getPayment_id() {
        return payment_id;
    }

    /**
     * -1 until the caller assigns an id.
     */
    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }
}
