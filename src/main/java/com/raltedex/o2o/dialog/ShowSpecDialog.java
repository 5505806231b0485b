/*
 * A bottom sheet for choosing one option in each spec group of a goods item, a quantity and a
 * purchase action. It can be opened from a deal detail page, a group-buy page, a best-combination
 * row or a shopping-cart row. Each constructor copies the model's spec groups, price, buy limits
 * and stock JSON into fields, then initView fills the header and spec list, and setDialogStyle
 * picks the bottom buttons. Option taps arrive as event-bus events: beforeUpdate records them in
 * selected_index, and updateState looks up the matching stock entry, refreshes price and stock,
 * and reports back by event or by writing into the TextViews it was given. The confirm buttons
 * either hide the dialog or call requestAddCart, which refuses until every group has a choice.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDJsonUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BaseActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.adapter.child_deal.SpecDialogAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ECombinationSelect;
import com.raltedex.o2o.event.ECombinationSpec;
import com.raltedex.o2o.event.ECommonSpecsSelect;
import com.raltedex.o2o.event.EDealCartCount;
import com.raltedex.o2o.event.EFormatedSelectSpec;
import com.raltedex.o2o.event.ESelectedSpec;
import com.raltedex.o2o.event.EShopCartSelect;
import com.raltedex.o2o.event.EShopCartSpecsChange;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.PTImitateToggleModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.child_deal.DealAttrModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.AddAndSubNumberView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ShowSpecDialog extends SDDialogCustom {

    /**
     * The style decides several things: the bottom-bar layout in setBottomBar, what each button
     * does in defalutBottomListener, which pt_group_id requestAddCart sends, and whether
     * updateState prices a combination by pt_money (DEAL_PT, DEAL_PT_OTHER) or attr_price.
     */
    public enum DialogStyle {DEAL_SELECT_SPECS, DEAL_BUY_NOW, DEAL_ADD_CART, DEAL_PT_BUY_NOW, DEAL_PT,DEAL_PT_OTHER, BEST_COMBINATION, SHOP_CART}

    @BindView(R.id.number_count)
    AddAndSubNumberView numberCount;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_spec)
    TextView tvSpec;

    @BindView(R.id.tv_buy_limit)
    TextView tvBuyLimit;

    @BindView(R.id.grid_ll_spec_list)
    SDGridLinearLayout gridLlSpecList;

    @BindView(R.id.btn_add_cart)
    Button btnAddCart;

    @BindView(R.id.btn_bug_now)
    public Button btnBugNow;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    @BindView(R.id.empty_view)
    View empty_view;

    private SpecDialogAdapter adapter;

    /**
     * The last stock text passed to setCount, either a number or "不限" (unlimited). The counter
     * listener clamps to it, and does not clamp while it is null or unlimited.
     */
    private String tmpStock;

    /**
     * The number of spec groups. It sizes selectedSpec and selected_index, and 0 means nothing has
     * to be chosen before confirming.
     */
    private int specCount = 0;

    /** 底部条类型的标识 */
    private boolean isDefaultBottomBar = true;

    /** 参数 */

    private Map<String, String> deal_attr = new TreeMap<>();
    /**
     * False only for the shop-cart and best-combination constructors. Together with defaultSpecs,
     * updateState uses it to decide how to parse the stock JSON and whom to notify.
     */
    private boolean isFromDealDetail = true;
    // 加载为数据的时候in_cart的值为-1 区分
    private int in_cart = -1;

    /**
     * False until every group has a choice. It is reset by updateState on each selection event,
     * and it gates requestAddCart and updatePtPrice.
     */
    boolean allSelected = true;

    /**
     * The row index in the opener's list, or -1 for deal detail and group-buy dialogs. It filters
     * events: ESelectedSpec is handled only at -1, while ECombinationSelect and EShopCartSelect
     * are handled only when their position matches. It also chooses the adapter constructor.
     */
    private int position = -1;

    /**
     * Rebuilt by updateState from "请选择 " plus each unchosen group name. requestAddCart shows it as
     * a toast for the styles that do not use the generic prompt.
     */
    private StringBuilder missingSpecsText = new StringBuilder("请选择 ");
    private TextView tvSelectSpecs;
    private TextView tvShopCartStr;
    /**
     * The shop-cart store index, sent back in EShopCartSpecsChange together with position.
     */
    private int storeIndex;
    /**
     * Shared by both bottom buttons and switched on the view id and the current dialogStyle. For
     * deal and group-buy styles, the buy button adds to cart and then leaves the page; for
     * DEAL_ADD_CART it only adds, and for BEST_COMBINATION and SHOP_CART it just hides. The
     * add-cart button adds without leaving for the three plain deal styles and acts as cancel in
     * SHOP_CART; the other styles give it no action.
     */
    private View.OnClickListener defalutBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_bug_now) {
                switch (dialogStyle) {
                    case DEAL_SELECT_SPECS:
                    case DEAL_BUY_NOW:
                    case DEAL_PT_BUY_NOW:
                    case DEAL_PT_OTHER:
                    case DEAL_PT:
                        requestAddCart(getOwnerActivity(), true);
                        break;
                    case DEAL_ADD_CART:
                        requestAddCart(getOwnerActivity(), false);
                        break;
                    case BEST_COMBINATION:
                        hide();
                        break;
                    case SHOP_CART:
                        hide();
                        break;
                }
            } else if (v.getId() == R.id.btn_add_cart) {
                switch (dialogStyle) {
                    case DEAL_SELECT_SPECS:
                    case DEAL_BUY_NOW:
                    case DEAL_ADD_CART:
                        requestAddCart(getOwnerActivity(), false);
                        break;
                    case SHOP_CART:
                        hide();
                        break;
                }
            }
        }
    };

    /**
     * The spec groups in display order. A group's index is the first part of each "group_option"
     * selection string.
     */
    private List<DealDetailActModel.DealAttrBean> mSpecs = new ArrayList<>();
    /**
     * The chosen option for each group, null where nothing is chosen. updateState reads ids and
     * names from it in group order.
     */
    private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec;
    /**
     * The raw selection for each group, stored as "groupIndex_optionIndex". An entry is "" after a
     * deselect and null before any tap, and updateState treats both as missing.
     */
    private String[] selected_index;
    private ArrayList<String> specName;
    /**
     * Set only for the shop cart: the row's current attr split on commas, which the adapter
     * receives as preselection.
     */
    private String[] defaultSpecs;
    private String price;
    private String imgUrl;
    private String min_bought;
    private String max_bought;
    private DialogStyle dialogStyle;
    /**
     * The stock JSON with backslashes removed. updateState looks up each full selection in it
     * using the sorted attr ids as the key.
     */
    private String combination;
    private String max_stock;
    private String buy_type;
    private int id;
    // 拼团类型切换时用来取最新价格
    private DealDetailActModel dealDetailActModel;
    /**
     * The last json and selection passed to updateState, so updatePtPrice can replay them. It
     * stays null until the first selection event.
     */
    private PTImitateToggleModel toggleModel;

    private int num;

    /**
     * The group-buy id sent with add-to-cart. requestAddCart overrides it per style before each
     * request.
     */
    private String pt_group_id = "0";

    /**
     * 购物车修改规格
     */
    public ShowSpecDialog(int storeIndex, int position, TextView textView, TextView tvShopCartStr, Activity activity,
                          ShopCartListActModel.CartListBean.ListBean model) {
        super(activity);
        tvSelectSpecs = textView;
        this.tvShopCartStr = tvShopCartStr;
        // With a non-null defaultSpecs, this sends updateState to its shop-cart branch: it writes
        // the TextViews and posts EShopCartSpecsChange.
        isFromDealDetail = false;
        this.storeIndex = storeIndex;
        this.position = position;
        mSpecs = model.getDeal_attr();
        // Without spec groups the views are left unfilled and no button listeners are attached.
        if (mSpecs != null) {
            setDeal_attr_stock_json(model.getDeal_attr_stock_json());
            specCount = mSpecs.size();
            if (specCount == 0) SDViewUtil.hide(tvSpec);
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            selected_index = new String[specCount];

            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++) {
                specName.add(mSpecs.get(i).getName());
            }
            String attr = model.getAttr();
            if (!TextUtils.isEmpty(attr)) {
                defaultSpecs = attr.split(",");
            }
            imgUrl = model.getIcon();
            price = model.getUnit_price();
            // The current price replaces the unit price when the model has one.
            if (!TextUtils.isEmpty(model.getCurrent_price())) {
                price = model.getCurrent_price();
            }
            min_bought = model.getUser_min_bought();
            max_bought = model.getUser_max_bought();
            max_stock = String.valueOf(model.getMax_bought());

            // A value of "-1" means no limit and is shown as "不限". Only this constructor
            // null-checks both values first.
            if (max_bought != null)
                max_bought = max_bought.equals("-1") ? "不限" : max_bought;
            if (max_stock != null)
                max_stock = max_stock.equals("-1") ? "不限" : max_stock;

            initView(activity);
            setDialogStyle(DialogStyle.SHOP_CART);
            // setBottomBar's SHOP_CART case attaches no listener, so both buttons are wired here
            // after the style is set.
            btnAddCart.setOnClickListener(defalutBottomListener);
            btnBugNow.setOnClickListener(defalutBottomListener);
        }
    }

    /**
     * 最优组合
     */
    public ShowSpecDialog(int position, TextView textView, Activity activity,
                          BestCombinationModel.RelateDataBean.GoodsListBean model) {
        super(activity);
        tvSelectSpecs = textView;
        // isFromDealDetail is false and defaultSpecs stays null, so updateState takes its
        // best-combination branch and parses nested stock JSON. combination is not set here, so
        // setDeal_attr_stock_json has to be called first; otherwise updateState sees empty JSON
        // and changes nothing.
        isFromDealDetail = false;
        this.position = position;
        mSpecs = model.getDeal_attr();
        if (mSpecs != null) {
            specCount = mSpecs.size();
            if (specCount == 0) SDViewUtil.hide(tvSpec);
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            selected_index = new String[specCount];

            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++) {
                specName.add(mSpecs.get(i).getName());
            }
            imgUrl = model.getIcon();
            price = model.getF_current_price();
            min_bought = model.getUser_min_bought();
            max_bought = model.getUser_max_bought();
            max_stock = String.valueOf(model.getMax_bought());

            max_bought = max_bought.equals("-1") ? "不限" : max_bought;
            max_stock = max_stock.equals("-1") ? "不限" : max_stock;

            initView(activity);
            setDialogStyle(DialogStyle.BEST_COMBINATION);
            btnAddCart.setOnClickListener(defalutBottomListener);
            btnBugNow.setOnClickListener(defalutBottomListener);
        }
    }

    /**
     * 进入拼团/拼团参团
     */
    public ShowSpecDialog(Activity activity, SpellDetailOtherModel model) {
        super(activity);
        // Setting 0 here makes setBottomBar hide the add-cart button for group-buy dialogs.
        in_cart = 0;
        buy_type = model.getBuy_type();
        pt_group_id = String.valueOf(model.getPt_group_id());
        this.id = Integer.parseInt(model.getId());
        dialogStyle = DialogStyle.DEAL_SELECT_SPECS;
        mSpecs = model.getDeal_attr();
        if (mSpecs != null) {
            specCount = mSpecs.size();
            if (specCount == 0) SDViewUtil.hide(tvSpec);
            // Presale goods hide the quantity counter.
            if (model.getIs_presell() == 1) {
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
            }
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            selected_index = new String[specCount];

            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++) {
                specName.add(mSpecs.get(i).getName());
            }
            combination = model.getDeal_attr_stock_json().replace("\\", "");
            imgUrl = model.getIcon();
            price = model.getF_current_price();
            min_bought = model.getUser_min_bought();
            max_bought = model.getUser_max_bought();
            max_stock = String.valueOf(model.getMax_bought());


            max_bought = max_bought.equals("-1") ? "不限" : max_bought;
            max_stock = max_stock.equals("-1") ? "不限" : max_stock;


            initView(activity);
            setDialogStyle(DialogStyle.DEAL_SELECT_SPECS);
            btnBugNow.setOnClickListener(defalutBottomListener);
            btnAddCart.setOnClickListener(defalutBottomListener);


        }
    }

    public ShowSpecDialog(Activity activity, DealDetailActModel model) {
        super(activity);
        // Kept so updatePtPrice can read group-buy prices after a type toggle.
        dealDetailActModel = model;
        in_cart = model.getIn_cart();
        buy_type = model.getBuy_type();
        this.id = Integer.parseInt(model.getId());
        dialogStyle = DialogStyle.DEAL_SELECT_SPECS;
        mSpecs = model.getDeal_attr();
        if (mSpecs != null) {
            in_cart = model.getIn_cart();
            specCount = mSpecs.size();

            if (specCount == 0) SDViewUtil.hide(tvSpec);
            // Presale or group-buy goods hide the quantity counter.
            if ("1".equals(model.getIs_presell())||"1".equals(model.getIs_pt())) {
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
            }
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            selected_index = new String[specCount];

            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++) {
                specName.add(mSpecs.get(i).getName());
            }
            combination = model.getDeal_attr_stock_json().replace("\\", "");
            imgUrl = model.getIcon();
            // The end price is preferred, with the formatted current price used when it is empty.
            price = model.getEnd_price();
            if (TextUtils.isEmpty(price)){
                price = model.getF_current_price();
            }
            min_bought = model.getUser_min_bought();
            max_bought = model.getUser_max_bought();
            max_stock = String.valueOf(model.getMax_bought());


            max_bought = max_bought.equals("-1") ? "不限" : max_bought;
            max_stock = max_stock.equals("-1") ? "不限" : max_stock;


            initView(activity);
            setDialogStyle(DialogStyle.DEAL_SELECT_SPECS);
            btnBugNow.setOnClickListener(defalutBottomListener);
            btnAddCart.setOnClickListener(defalutBottomListener);



        }
    }


    /**
     * Removes the escaping backslashes so the stock JSON can be parsed in updateState. The
     * argument must be non-null.
     */
    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.combination = deal_attr_stock_json.replace("\\", "");
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_show_spec);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        setFullScreen();
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    private void initView(Activity activity) {
        // Tapping the area above the sheet hides the dialog.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        GlideUtil.load(imgUrl).centerCrop().override(100, 100).into(ivIcon);
        initAdapter(activity);
        StringBuilder stringBuilder = new StringBuilder("请选择 ");
        for (int i = 0; i < specCount; i++) {
            stringBuilder.append(mSpecs.get(i).getName()).append(" ");
        }
        // Nothing is chosen yet: every spec group is missing, and only goods without any may be
        // confirmed.
        missingSpecsText = stringBuilder;
        allSelected = specCount == 0;
        setPrice(price);
        // Applies the starting stock, which also clamps or raises the counter.
        setCount(max_stock);
        setSpec(stringBuilder.toString());
        setBuyLimit();
        SDViewBinder.setTextView(tvSpec, stringBuilder);
        setBigSpecList();
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
        setBottomBar(dialogStyle);
    }

    private void setBottomBar(DialogStyle dialogStyle) {

        // DEAL_SELECT_SPECS has no break, so it shares DEAL_BUY_NOW's setup.
        switch (dialogStyle) {
            case DEAL_SELECT_SPECS:

            case DEAL_BUY_NOW:
                // The add-cart button appears only when in_cart is 1. The group-buy constructor
                // sets 0, and the initial -1 also hides it.
                if (in_cart == 1) {
                    SDViewUtil.show(btnAddCart);
                    btnAddCart.setOnClickListener(defalutBottomListener);
                } else {
                    SDViewUtil.hide(btnAddCart);
                }
                SDViewBinder.setTextView(btnBugNow, "立即购买");
                btnBugNow.setOnClickListener(defalutBottomListener);
                isDefaultBottomBar = true;
                break;
            case DEAL_PT_BUY_NOW:
            case DEAL_PT:
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "立即下单");
                break;
            case DEAL_ADD_CART:
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "确定");
                break;

            case BEST_COMBINATION:
                //任意组合不显示计数器
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "确定");
                break;
            case SHOP_CART:
                btnBugNow.setText("确定");
                btnAddCart.setText("取消");
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
                break;
            default:
                break;
        }
        // Installs the counter listener again on each style change, replacing the previous one.
        setNumberCount();
    }

    public DialogStyle getDialogStyle() {
        return dialogStyle;
    }

    /**
     * Recomputes the price after a group-buy type toggle. DEAL_PT_BUY_NOW uses the formatted
     * current price, and DEAL_PT and DEAL_PT_OTHER use pt_money. It needs dealDetailActModel,
     * which only the deal-detail constructor sets; other styles keep their price.
     */
    public void updatePtPrice(){
        switch (dialogStyle) {

            case DEAL_PT_BUY_NOW:
                price = dealDetailActModel.getF_current_price();
                break;
            case DEAL_PT_OTHER:
            case DEAL_PT:
                price = dealDetailActModel.getPt_money();
        }
        // With a full selection, it replays the last updateState so the combination's own price
        // replaces the base price.
        if (toggleModel==null||!allSelected){
            setPrice(price);
        }else {
            updateState(toggleModel.getJson(),toggleModel.getList());
        }


    }

    private void initAdapter(final Activity activity) {
        // The deal and group-buy dialogs get an adapter with no preselection. List rows pass their
        // position and defaultSpecs, which is null for best combination.
        if (position == -1) {
            adapter = new SpecDialogAdapter(mSpecs, activity);
        } else {
            adapter = new SpecDialogAdapter(defaultSpecs, position, mSpecs, activity);
        }
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<DealDetailActModel.DealAttrBean>() {
            @Override
            public void onClick(int position, DealDetailActModel.DealAttrBean item, View view) {
            }
        });

        // Scrolls the spec list back to the top once the layout has settled, after 300 ms.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 300);
    }

    private void setBigSpecList() {
        // One spec group per row.
        gridLlSpecList.setColNumber(1);
        gridLlSpecList.setAdapter(adapter);
    }

    /**
     * Builds the limit line, skipping any part whose value is "0". For example, min "1" and max
     * "5" give "每人最少购买1件，可分别购买，每人限购5件", and a max of "不限" is appended as text.
     */
    private void setBuyLimit() {
        if (min_bought == null || max_bought == null) {
            return;
        }
        StringBuilder s = new StringBuilder();
        if (!min_bought.equals("0")) {
            s.append("每人最少购买" + min_bought + "件");
        }
        if (!max_bought.equals("0")) {
            s.append("，可分别购买，每人限购" + max_bought + "件");
        }
        SDViewBinder.setTextView(tvBuyLimit, s);
    }

    private void setPrice(String price) {
        SDViewBinder.setTextView(tvPrice, "￥" + price);
    }

    private void setSpec(String specs) {
        SDViewBinder.setTextView(tvSpec, specs);
    }

    /**
     * Skips empty input and the literal "null" text, so the counter and tmpStock keep their
     * previous values.
     */
    private void setCount(String count) {
        if (TextUtils.isEmpty(count) || count.equals("null")) return;
        tmpStock = count;
        if (count.equals("不限")) {
            // No limit: only a counter at 0 goes up to 1.
            if (numberCount.getNumber() == 0) numberCount.setNumber(1);
            SDViewBinder.setTextView(tvCount, "库存: " + count);
        } else {

            // Clamps the counter to the stock, e.g. 5 becomes 3 when stock is 3. A counter at 0
            // goes up to 1 when stock is positive.
            if (numberCount.getNumber() > Integer.parseInt(count)) {
                numberCount.setNumber(Integer.parseInt(count));
            } else if (numberCount.getNumber() == 0 && Integer.parseInt(count) > 0) numberCount.setNumber(1);
            SDViewBinder.setTextView(tvCount, "库存: " + count + "件");
        }
    }

    /**
     * Only allSelected decides whether confirming may proceed.
     */
    private boolean clickConditionOk() {
        if (!allSelected) {
            return false;
        } else {

        }
        return true;
    }


    /**
     * Adds the selected combination to the cart. If shouldJump is true, it then opens the cart or
     * checkout; otherwise it announces the new cart count.
     */
    public void requestAddCart(final Activity activity, final boolean shouldJump) {
        if (!clickConditionOk()) {
            // The deal buy, add-cart and PT styles show a generic prompt. The other styles list
            // the missing spec names collected in missingSpecsText.
            if (dialogStyle != DialogStyle.DEAL_BUY_NOW && dialogStyle != DialogStyle.DEAL_ADD_CART && dialogStyle != DialogStyle.DEAL_PT&& dialogStyle != DialogStyle.DEAL_PT_BUY_NOW) {
                SDToast.showToast(String.valueOf(missingSpecsText));
            } else {
                SDToast.showToast("请选择商品规格");
            }
            return;
        }
        // Captures the quantity at confirm time.
        num = numberCount.getNumber();
        // When the user is not logged in, no request is sent and the dialog stays open.
        if (AppRuntimeWorker.isLogin(getOwnerActivity())) {
            ((BaseActivity)getOwnerActivity()).showProgressDialog("");
            // DEAL_PT always starts a new group with "0", DEAL_PT_OTHER keeps the group id from
            // the constructor, and every other style sends null.
            if (dialogStyle == DialogStyle.DEAL_PT_OTHER|| dialogStyle == DialogStyle.DEAL_PT)
            {
                if (dialogStyle==DialogStyle.DEAL_PT){
                    pt_group_id = "0";
                }
            }else {
                pt_group_id = null;
            }
            // deal_attr is filled only by updateCommitParams, which runs for dialogs with
            // isFromDealDetail true.
            CommonInterface.requestAddSingleGoodsToCart(id, deal_attr, num, pt_group_id, new AppRequestCallback<AddCartResultModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    // Only status 1 hides the dialog and moves on. The progress dialog is
                    // dismissed afterwards whatever the status.
                    if (baseActModel.getStatus() == 1) {
                        hide();
                        if (shouldJump) {
                            // Goods with in_cart 1 open the native cart, unless the style is
                            // DEAL_PT. All other cases go to the web cart check page with the deal
                            // id.
                            if (in_cart==1&&dialogStyle != DialogStyle.DEAL_PT){
                                Intent intent = new Intent(activity, ShopCartActivity.class);
                                activity.startActivity(intent);
                            }else {
                                Map<String,String> params = new TreeMap<>();
                                params.put("id",String.valueOf(id));
                                AppRuntimeWorker.jump2Wap(getOwnerActivity(),"cart","check",params);
                            }

                        } else {
                            EDealCartCount dealCartCount = new EDealCartCount();
                            dealCartCount.setCartNum(actModel.getCart_num());
                            SDEventManager.post(dealCartCount);
                            SDToast.showToast("加入购物车成功");
                        }
                    }
                    ((BaseActivity)getOwnerActivity()).dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 将api需要的参数和点击的商品规格一一对应
     */
    private void updateCommitParams(List<String> selectBig_ids, String selectSmall_ids) {
        // Cleared first, so a partial or mismatched selection leaves no stale pairs. For example,
        // group ids ["3","7"] with "12_5" give {3=12, 7=5}.
        deal_attr.clear();
        if (selectBig_ids == null) {
            return;
        }
        if (TextUtils.isEmpty(selectSmall_ids)) {
            return;
        }

        String[] smallIDs = selectSmall_ids.split("_");
        // Group ids and attr ids must pair one to one; otherwise the map stays empty.
        if (selectBig_ids.size() != smallIDs.length) {
            return;
        }
        for (int i = 0; i < selectBig_ids.size(); i++) {
            deal_attr.put(selectBig_ids.get(i), smallIDs[i]);
        }
    }

    /**
     * Flattens a JSON object of objects into one map from combination key to stock entry. If two
     * outer entries share an inner key, the later one overwrites the earlier. Empty input gives an
     * empty map.
     */
    private Map getMapFromBestComposite(String input) {
        Map<String, JSONObject> map = new HashMap<>();
        if (!TextUtils.isEmpty(input)) {
            Map<String, Map<String, JSONObject>> tmp_map = SDJsonUtil.json2Object(input, Map.class);
            if (tmp_map != null && tmp_map.size() > 0) {
                Set<String> set = tmp_map.keySet();
                for (String k : set) {
                    map.putAll(tmp_map.get(k));
                }
            }
        }
        return map;
    }


    private void updateState(String json,String[] list) {
        // Keeps the latest selection, so updatePtPrice can replay it.
        if (toggleModel==null){
            toggleModel = new PTImitateToggleModel();
        }
        toggleModel.setJson(json);
        toggleModel.setList(list);
        DealAttrModel model = null;
        String count = null;
        Map<String, JSONObject> map;
        List<String> selectBig_ids = new ArrayList<>();
        // The selection is assumed complete until an empty slot is found, and the missing-spec
        // text starts afresh.
        allSelected = true;
        missingSpecsText = new StringBuilder("请选择 ");
        // Empty JSON or no groups skips all updates and events.
        if (!TextUtils.isEmpty(json) && list != null && list.length != 0) {
            if (defaultSpecs == null && !isFromDealDetail) {
                //最优组合的时候从这里取值
                map = getMapFromBestComposite(json);
            } else {
                map = SDJsonUtil.json2Object(json, Map.class);
            }
            boolean hasSelected = false;
            StringBuilder chosenSpecsText = new StringBuilder("已选择 ");
            int i;
            // Each slot holds "groupIndex_optionIndex". For example, "1_0" selects option 0 of
            // group 1, records that group's id, and appends the option name to the chosen text.
            for (i = 0; i < list.length; i++) {
                if (TextUtils.isEmpty(list[i])) {
                    allSelected = false;
                    missingSpecsText.append(specName.get(i)).append(" ");
                } else {
                    hasSelected = true;
                    String[] tmp = list[i].split("_");
                    int bigIndex = Integer.parseInt(tmp[0]);
                    int smallIndex = Integer.parseInt(tmp[1]);
                    selectedSpec[bigIndex] = mSpecs.get(bigIndex).getAttr_list().get(smallIndex);
                    selectBig_ids.add(mSpecs.get(bigIndex).getId());
                    chosenSpecsText.append(selectedSpec[bigIndex].getName()).append(" ");
                }
            }
            String formatString = "";
            // The attr ids in group order, as the commit params pair them with the group ids.
            String attrIds = "";
            double newPrice = 0;
            // With a partial selection, the base price and stock return and the header lists the
            // missing groups.
            if (!allSelected) {
                setPrice(price);
                setCount(max_stock);
                setSpec(missingSpecsText.toString());
            } else {
                setSpec(chosenSpecsText.toString());
                StringBuilder sb = new StringBuilder();
                for (DealDetailActModel.DealAttrBean.AttrListBean option : selectedSpec){
                    if (option!=null){
                        sb.append(option.getId()).append("_");
                    }
                }
                // Joins the attr ids in group order and drops the trailing "_". For example, ids
                // 12 and 5 give "12_5".
                formatString = attrIds = sb.substring(0, sb.length() - 1);
                // The stock key uses the ids sorted ascending, so "12_5" becomes "5_12". A single
                // id has no "_" and is used as it is.
                if (!TextUtils.isEmpty(formatString) && formatString.contains("_")) {
                    String[] tmp = formatString.split("_");
                    StringBuilder stringBuilder = new StringBuilder();

                    List<Integer> ids = new ArrayList<>();
                    for (String s : tmp){
                        ids.add(Integer.parseInt(s));
                    }
                    Collections.sort(ids);
                    for (i = 0; i < ids.size(); i++) {
                        stringBuilder.append(ids.get(i));
                        if (i < ids.size() - 1) {
                            stringBuilder.append("_");
                        }
                    }
                    formatString = stringBuilder.toString();
                }
                // A missing or unconvertible entry leaves model null.
                try {
                    model = SDJsonUtil.jsonObject2Object(map.get(formatString), DealAttrModel.class);
                }catch (Exception e){

                }

                // With no stock entry for the combination, the method stops here: price, stock and
                // listeners keep their previous state and no event is posted.
                if (model == null){
                    return;
                }

                count = model.getStock_cfg();


                // Rounded half-up to 2 decimals. For example, "19.995" shows as ￥20.0, and
                // group-buy styles use pt_money instead of attr_price.
                newPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getAttr_price()),2);
                if (dialogStyle == DialogStyle.DEAL_PT ||dialogStyle == DialogStyle.DEAL_PT_OTHER){
                    newPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getPt_money()),2);
                }
                setPrice(""+newPrice);

                // A stock of "-1" is shown as unlimited, which also turns off the counter clamp.
                if (count.equals("-1")) count = "不限";
                setCount(count);
            }
            //同步商品规格
            if (isFromDealDetail) {
                EFormatedSelectSpec e = new EFormatedSelectSpec(hasSelected, chosenSpecsText.toString());
                // Runs even for a partial selection, where attrIds is "" and the commit params end
                // up empty.
                updateCommitParams(selectBig_ids, attrIds);
                SDEventManager.post(e);
            } else if (defaultSpecs==null&&!isFromDealDetail) {
                //最优组合
                SDEventManager.post(new ECombinationSpec(SDNumberUtil.roundHalfUp(newPrice,2), position, allSelected, chosenSpecsText.toString().substring(3,chosenSpecsText.length()),selectedSpec));
                if (allSelected) {
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_content);
                    SDViewBinder.setTextView(tvSelectSpecs, chosenSpecsText.toString().substring(3, chosenSpecsText.length()));
                } else {
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.main_color);
                    SDViewBinder.setTextView(tvSelectSpecs, "选择商品属性");
                }
            } else {
                //购物车
                if (allSelected){
                    // The tags carry the sorted stock key and the rounded price, so the cart row
                    // can read them. The label joins the option names with their spaces removed.
                    tvSelectSpecs.setTag(formatString);
                    tvShopCartStr.setTag(SDNumberUtil.roundHalfUp(newPrice,2));
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_title);
                    String substring = chosenSpecsText.toString().substring(3, chosenSpecsText.length());
                    SDViewBinder.setTextView(tvSelectSpecs,"规格:" +substring.replace(" ",""));
                    SDViewBinder.setTextView(tvShopCartStr,"规格:" +substring.replace(" ",""));
                    SDEventManager.post(new EShopCartSpecsChange(Integer.parseInt(model.getStock_cfg()),storeIndex,position));
                }

            }
        } else {
            map = new HashMap<>();
        }

    }

    /**
     * Each counter change is stored in num. A value above a numeric tmpStock is set back to the
     * stock, so with stock 3, typing 5 shows 3.
     */
    private void setNumberCount() {
        num = numberCount.getNumber();
        numberCount.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener() {
            @Override
            public void onchange(View v, int number) {
                num = number;
                if (!(tmpStock == null || tmpStock.equals("不限") || number <= Integer.parseInt(tmpStock))) {
                    numberCount.setNumber(Integer.parseInt(tmpStock));
                }
            }
        });
    }



    /**
     * Event-bus handler for best-combination rows. Only the dialog whose position matches reacts.
     */
    public void onEventMainThread(ECombinationSelect event) {
        if (position == event.getPosition()) {
            beforeUpdate(event);
            updateState(combination,selected_index);
        }
    }

    /**
     * Handles selections in the deal detail and group-buy dialogs, whose position is -1.
     */
    public void onEventMainThread(ESelectedSpec event) {
        if (position==-1){
            beforeUpdate(event);
            updateState(combination,selected_index);
        }
    }

    /**
     * Handles selections in shop-cart rows, filtered by position like the combination handler.
     */
    public void onEventMainThread(EShopCartSelect event) {
        if (position == event.getPosition()) {
            beforeUpdate(event);
            updateState(combination,selected_index);
        }
    }

    /**
     * Only the group index is parsed here. A select stores the whole "group_option" string in that
     * group's slot. A deselect clears both the slot and the chosen option, so updateState counts
     * the group as missing.
     */
    private void beforeUpdate(ECommonSpecsSelect event) {
        String selected = event.getSelected();
        boolean toSelected = event.isToSelected();
        if (!TextUtils.isEmpty(selected)) {
                int bigIndex = Integer.parseInt(selected.split("_")[0]);
                if (toSelected) {
                    selected_index[bigIndex] = selected;
                } else {
                    selected_index[bigIndex] = "";
                    selectedSpec[bigIndex] = null;
                }
        }
    }

    /**
     * ButterKnife binds this at init. The later setOnClickListener calls in the constructors and
     * initView replace it for the two bottom buttons and empty_view.
     */
    @OnClick({R.id.iv_cancel, R.id.btn_bug_now, R.id.btn_add_cart, R.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:

                break;
            case R.id.btn_bug_now:

                break;
            case R.id.btn_add_cart:
                break;

        }
    }
}
