/*
 * Builds the deal detail screen from a DealDetailActModel read from the fragment arguments,
 * filling every section in initData, which runs on each onStart. Those sections are the image
 * carousel, price and countdowns, presale and pt panels, shop info, combinations, HTML web views,
 * rebates, tags, specs and the QR code. Comments and suggestions arrive later through the
 * onEventMainThread overloads. Other events open the spec dialog, add to the cart, jump to store
 * detail or scroll to the goods detail. Views are bound in onCreateView and unbound in
 * onDestroyView, and countdown timers are stopped in onStop. The model, the lazily built
 * specDialog and the cached scroll offset fixedY are shared across these paths.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDOtherUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.BaseActivity;
import com.raltedex.o2o.activity.BestCombinationActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.DealHotTuanAdapter;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.adapter.child_deal.CombinationAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.adapter.child_deal.RebateListAdapter;
import com.raltedex.o2o.adapter.child_deal.TagListAdapter;
import com.raltedex.o2o.appview.ExpandableListView;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.NotificationDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.EDealCartDialogEvent;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EFormatedSelectSpec;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.EInitSuggest;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.jshandler.AppJsHandler;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.LocationUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.view.PreSellCountDownView;
import com.raltedex.o2o.view.TuanCountdownButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商品详情fragment
 */
public class ChildDealFragment extends BaseFragment {

    @BindView(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;

    @BindView(R.id.spv_content)
    SDSlidingPlayView spv_content;

    @BindView(R.id.rl_price_count)
    RelativeLayout rlPriceCount;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_pre_price)
    TextView tvPrePrice;
    @BindView(R.id.tv_sold_count)
    TextView tvSoldCount;
    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;
    @BindView(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    @BindView(R.id.tv_presell_part1)
    TextView tvPresellPart1;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.pscd_count_down)
    PreSellCountDownView pscdCountDown;
    @BindView(R.id.btn_countdown)
    TuanCountdownButton btn_countdown;

    @BindView(R.id.view_up_on_ll_other_pt)
    View mViewUpOnLlOtherPt;
    @BindView(R.id.ll_other_pt)
    LinearLayout llOtherPt;
    @BindView(R.id.list_other_pt)
    SDGridLinearLayout listOtherPt;
    @BindView(R.id.pt_count_down)
    PreSellCountDownView ptCountDown;
    @BindView(R.id.btn_pt)
    Button btn_pt;
    @BindView(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherPtEmptey;

    @BindView(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @BindView(R.id.comments_container)
    LinearLayout llCommentsContainer;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    @BindView(R.id.view_up_on_rl_other_hot_tuan)
    View viewUpOnRlOtherHotTuan;
    @BindView(R.id.rl_other_hot_tuan)
    RelativeLayout rlOtherHotTuan1;
    @BindView(R.id.ll_other_hot_tuan3)
    LinearLayout llOtherHotTuan3;
    @BindView(R.id.iv_group)
    ImageView ivHotTuanGroup;
    @BindView(R.id.tv_des)
    TextView tvHotTuanDes;
    @BindView(R.id.tv_sold)
    TextView tvHotTuanSold;
    @BindView(R.id.tv_ori_price)
    TextView tvHotTuanOriPrice;
    @BindView(R.id.tv_price)
    TextView tvHotTuanPrice;
    @BindView(R.id.grid_other_hot_tuan)
    SDGridLinearLayout gridOtherHotTuan;
    @BindView(R.id.rl_hot_tuan_click)
    RelativeLayout rlHotTuanClick;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.iv_hot_tuan_arrow)
    ImageView ivHotTuanArrow;
    @BindView(R.id.iv_hot_tuan_arrow1)
    ImageView ivHotTuanArrow1;
    @BindView(R.id.view_hot_tuan2)
    LinearLayout viewHotTuan2;

    @BindView(R.id.view_up_on_rl_combination)
    View viewUpOnRlCombination;
    @BindView(R.id.rl_combination)
    RelativeLayout rlCombination;
    @BindView(R.id.tv_combination)
    TextView tvCombination;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;
    @BindView(R.id.grid_ll_combination)
    SDGridLinearLayout gridLlCombination;

    @BindView(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @BindView(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @BindView(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;

    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.view_pre_sell_process)
    RelativeLayout viewPreSellProcess;

    @BindView(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    @BindView(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @BindView(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;

    @BindView(R.id.ll_tuan_info)
    LinearLayout llTuanInfo;
    @BindView(R.id.tv_tuan_name)
    TextView tvTuanName;
    @BindView(R.id.tv_tuan_instruct)
    TextView tvTuanInstruct;
    @BindView(R.id.fl_join_wb)
    RelativeLayout flJoinWb;
    @BindView(R.id.tv_wb_price)
    TextView tvWbPrice;
    @BindView(R.id.tv_join_wb)
    TextView tvJoinWb;

    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;

    // shop_info
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;

    @BindView(R.id.elv_rebate)
    ExpandableListView elvRebate;
    @BindView(R.id.elv_tags)
    ExpandableListView elvTags;
    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;
    @BindView(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @BindView(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @BindView(R.id.cwv_info)
    CustomWebView cwvInfo;

    @BindView(R.id.rl_specs)
    RelativeLayout rlSpecs;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.view_up_on_rl_specs)
    View viewUpOnRlSpecs;

    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @BindView(R.id.ll_page_view)
    LinearLayout ll_page_view;
    @BindView(R.id.tv_page_current)
    TextView tv_page_current;
    @BindView(R.id.tv_page_total)
    TextView tv_page_total;
    @BindView(R.id.view_pre_sell_notice)
    LinearLayout viewPreSellNotice;
    /**
     * Carousel adapter, created in initSlidingPlayView and read by setListLiveBannerModel; it
     * stays null when the model has no image list.
     */
    private DealSlidingImgAdapter adapter;
    private DealDetailActModel model;//商品详情
    /**
     * Built lazily by whichever path needs it first (spec row, empty pt panel button, cart event)
     * and then reused, so its dialog style is overwritten on every open.
     */
    private ShowSpecDialog specDialog;
    /**
     * Placeholder spec text built in initSpecs; restored into tvSpec whenever an
     * EFormatedSelectSpec event reports that nothing is selected.
     */
    private String unSelectedAllSpecs;
    /**
     * Set from the model's location id in initShopInfo; stays null when the deal has no supplier
     * locations, which makes the EJump2StoreDetail handler do nothing.
     */
    private String store_detail_id;//供应商详细id
    /**
     * "1" selects the goods title layout and the goods suggestion label; any other non-null value
     * selects the tuan layout.
     */
    private String is_shop;
    Unbinder unbinder;
    /**
     * Copied from the model in initData before any init method runs; "1" turns on the presale
     * panels and hides several ordinary sections.
     */
    private String is_pre_sell;
    private OtherPtAdapter otherPtAdapter;
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;
    /**
     * Cached fixed part of the scroll offset computed by computeGoodsDetailY; 0 means it has not
     * been measured yet.
     */
    float fixedY;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Starts as an empty string so the QR dialog always receives a non-null URL, even when the
     * model has none.
     */
    private String json_url = "";

    /**
     * The bundle must carry the serialized DealDetailActModel under "extra_data_model", because
     * getIntentData reads exactly that key.
     */
    public static ChildDealFragment getInstance(Bundle bundle) {
        ChildDealFragment fragment = new ChildDealFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_child_deal;
    }

    /**
     * Reads the model, then copies is_shop and is_pre_sell before the init calls, because most of
     * them branch on these fields. Runs on every onStart, so adapters and click listeners are
     * rebuilt each time the fragment becomes visible again. With no model the layout stays as
     * inflated.
     */
    public void initData() {
        getIntentData();
        if (model != null) {
            is_shop = model.getIs_shop();
            is_pre_sell = model.getIs_presell();
            initPreSell();
            initPT();
            initOtherPt();

            initBuyNote();
            initSlidingPlayView();//初始化图片轮播

            initWangBao();
            initTitleInfo(); //初始化标题、简介
            initPrice_Count_Countdown();
            initShopInfo();
            initDealInfo();
            initOtherHotTuan();
            initCombination();
            initPackageContent();
            initSupplierCount();//供应商个数
            initRebate();
            initTags();
            initConsumeTip();
            initSpecs();
            initQrCode();
        }
    }

    /**
     * Throws if the fragment was created without arguments; getInstance is the path that supplies
     * them.
     */
    private void getIntentData() {
        model = (DealDetailActModel) getArguments().getSerializable("extra_data_model");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the deal images in the carousel. An empty list gets the icon appended (into the
     * model's own list) so one image still shows. A null list leaves the carousel untouched and
     * the adapter null. The page counter reads current/total, e.g. three images show "/3" and
     * selecting position 1 shows "2".
     */
    private void initSlidingPlayView() {
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        List<String> imgs = model.getF_images();
        if (imgs != null) {
            if (imgs.size() != 0) {
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            } else {
                // Mutates the list held by the model, so a later initData run sees a one-element
                // list and takes the non-empty branch.
                imgs.add(model.getIcon());
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            }
            // The page-change listener that updates the current index is added only when there is
            // more than one image; a single image hides the counter.
            if (imgs.size() > 1) {
                spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        SDViewBinder.setTextView(tv_page_current, String.valueOf(position + 1));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                SDViewUtil.hide(ll_page_view);
            }
            SDViewBinder.setTextView(tv_page_total, "/" + imgs.size());

            spv_content.vpg_content.setmHeightFactor(2);
            spv_content.setAdapter(adapter);
            // Hands the same list to the adapter again and decides whether the carousel is shown
            // and auto-played.
            setListLiveBannerModel(imgs);
        }
    }

    /**
     * Shows the fx price panel only when the model allows the user fx discount and the deal is not
     * pt; its button opens user_fx_url through createIntentByType, and only for a logged-in user.
     */
    private void initWangBao() {
        final String user_fx_url = model.getUser_fx_url();
        String user_fx_price = model.getUser_fx_price();
        if ("1".equals(model.getAllow_user_fx_discount()) && !"1".equals(model.getIs_pt())) {
            SDViewUtil.show(flJoinWb);
            SpannableString s = SDNumberUtil.getFormatedPrice(110, user_fx_price);
            tvWbPrice.setText(s);
            tvJoinWb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on click when the user is not logged in.
                    if (AppRuntimeWorker.isLogin(getActivity())) {
                        Intent intent = AppRuntimeWorker.createIntentByType(0, user_fx_url, "", 0);
                        getBaseActivity().startActivity(intent);
                    }
                }
            });
        } else {
            SDViewUtil.hide(flJoinWb);
        }
    }

    /**
     * Decodes the model's json_url and keeps it in json_url for the share dialog. Because
     * toURLDecoded returns "" for null, empty or undecodable input, json_url ends up as "" in
     * those cases.
     */
    private void initQrCode() {
        String url = model.getJson_url();
        LogUtil.i("商品详情二维码：" + toURLDecoded(url));
        url = toURLDecoded(url);
        if (url != null) {
            json_url = url;
        }

        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap with the json_url value current at that
                // moment and is reused afterwards.
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });

    }

    /**
     * For pt deals, lists the other open groups, one per row. When there are none, it shows an
     * empty panel whose button starts a new group. With stock specs it opens the spec dialog in
     * DEAL_PT style; without specs it goes straight to the cart with DEAL_PT.
     */
    private void initOtherPt() {
        if (!"1".equals(model.getIs_pt())) {
            SDViewUtil.hide(llOtherPt);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
        } else {
            SDViewUtil.show(llOtherPt);
            pt_other_group = model.getPt_other_group();
            if (pt_other_group == null || pt_other_group.isEmpty()) {
                // In the empty case the divider above the panel is hidden while the panel itself
                // stays visible.
                SDViewUtil.show(rlOtherPtEmptey);
                SDViewUtil.hide(mViewUpOnLlOtherPt);
                btn_pt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
                            if (specDialog == null) {
                                specDialog = new ShowSpecDialog(getActivity(), model);
                            }
                            // The dialog is shown before its style is switched to DEAL_PT and the
                            // pt price refreshed.
                            specDialog.showBottom(true);
                            if ("1".equals(model.getIs_pt())) {
                                specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT);
                                specDialog.updatePtPrice();
                            }
                        } else {
                            jump2OrderConfirm(ShowSpecDialog.DialogStyle.DEAL_PT);
                        }

                    }
                });
            } else {
                SDViewUtil.show(mViewUpOnLlOtherPt);
                // The adapter is kept in a field so destroyOtherTime can later reach each row's
                // countdown view.
                otherPtAdapter = new OtherPtAdapter(model.getId(), pt_other_group, getActivity());
                listOtherPt.setColNumber(1);
                listOtherPt.setAdapter(otherPtAdapter);
            }
        }
    }

    /**
     * Adds one unit of this deal to the cart, but only for a logged-in user, showing a progress
     * dialog while the request runs. DEAL_PT sends pt group id "0"; every other style sends null.
     * The model id must be numeric, or Integer.parseInt throws before any request is made.
     */
    private void jump2OrderConfirm(final ShowSpecDialog.DialogStyle type) {
        if (AppRuntimeWorker.isLogin(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog("");
            String pt_group_id = null;
            if (type == ShowSpecDialog.DialogStyle.DEAL_PT) {
                pt_group_id = "0";
            }
            CommonInterface.requestAddSingleGoodsToCart(Integer.parseInt(model.getId()),
                    null, 1, pt_group_id, new AppRequestCallback<AddCartResultModel>() {
                        @Override
                        protected void onFinish(SDResponse resp) {
                            // onFinish dismisses the progress dialog whether the request succeeded
                            // or failed.
                            dismissProgressDialog();
                            super.onFinish(resp);
                        }

                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            // Only status 1 moves on. DEAL_PT_BUY_NOW for a deal already in the
                            // cart opens the native cart screen; every other case opens the web
                            // cart "check" page with the deal id.
                            if (baseActModel.getStatus() == 1) {
                                if (type == ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW && model.getIn_cart() == 1) {
                                    Intent intent = new Intent(getActivity(), ShopCartActivity.class);
                                    startActivity(intent);
                                } else {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("id", String.valueOf(model.getId()));
                                    AppRuntimeWorker.jump2Wap(getActivity(), "cart", "check", params);
                                }

                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }
                    });
        }
    }

    /**
     * URL解码
     * <br/>如果传入参数为空或者空字符串则返回空字符串
     *
     * @param encoded
     * @return 由"UTF-8"解码后的字符串
     */
    public static String toURLDecoded(String encoded) {
        if (encoded == null || encoded.equals("")) {
            LogUtil.i("toURLDecoded error:" + encoded);
            return "";
        }
        try {
            String decoded = new String(encoded.getBytes(), "UTF-8");
            decoded = URLDecoder.decode(decoded, "UTF-8");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows the carousel and starts auto-play with a 5000 ms interval when the adapter holds data;
     * hides it otherwise.
     */
    private void setListLiveBannerModel(List<String> listModel) {
        adapter.updateData(listModel);
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000L);
        } else {
            SDViewUtil.hide(spv_content);
        }
    }

    /**
     * The pt end countdown uses count_time in seconds. It is hidden unless the deal is pt and the
     * value is non-empty and not "0". For example "3600" becomes 3,600,000 ms. Negative values
     * hide the view, and non-numeric text makes Long.parseLong throw.
     */
    private void initPT() {
        String count = model.getCount_time();
        if (!"1".equals(model.getIs_pt()) || TextUtils.isEmpty(count) || "0".equals(count)) {
            SDViewUtil.hide(ptCountDown);
        } else {
            long time = Long.parseLong(count);
            if (time >= 0) {
                ptCountDown.setTime(time * 1000, "距离结束 ",
                        new PreSellCountDownView.CountDownListener() {

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the goods detail screen is opened again
                                // for the same id and the current activity is finished, so the
                                // page reloads with fresh state.
                                GoodsDetailActivity.start(model.getId(), getActivity());
                                getActivity().finish();
                            }
                        });
                SDViewUtil.show(ptCountDown);
                // Restyles every part of the pt countdown to the same text colour and 14sp size;
                // the presale countdown keeps its own styling.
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

            } else {
                SDViewUtil.hide(ptCountDown);
            }
        }
    }

    /**
     * Only presale or pt deals can show the purchase notice. Its HTML comes from presell_notes
     * when presale and from pt_notes otherwise. Visibility is decided separately: pt deals need
     * both pt_notes and notes non-empty, and all others need presell_notes non-empty.
     */
    private void initBuyNote() {
        if (!"1".equals(is_pre_sell) && !"1".equals(model.getIs_pt())) {
            SDViewUtil.hide(viewPreSellNotice);
        } else {
            String notes = model.getNotes();

            String note;
            if ("1".equals(is_pre_sell)) {
                note = model.getPresell_notes();
            } else {
                note = model.getPt_notes();
            }
            boolean showNotice;
            if ("1".equals(model.getIs_pt())) {
                if (TextUtils.isEmpty(model.getPt_notes()) || TextUtils.isEmpty(notes)) {
                    showNotice = false;
                } else {
                    showNotice = true;
                }
            } else {
                if (TextUtils.isEmpty(model.getPresell_notes())) {
                    showNotice = false;
                } else {
                    showNotice = true;
                }
            }

            if (showNotice) {
                SDViewUtil.show(viewPreSellNotice);
                // The dialog is built once per initData run with the chosen HTML already set, and
                // the click only shows it.
                final NotificationDialog noticeDialog = new NotificationDialog(getActivity());
                noticeDialog.setHtml(CustomWebView.getFullScreenHtml(note));
                viewPreSellNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.showBottom(true);
                    }
                });
            } else {
                SDViewUtil.hide(viewPreSellNotice);
            }
        }
    }

    /**
     * Fills the presale panel. One of two deposit labels is chosen by presell_type, and the
     * formatted deposit uses that label. The discount line is hidden when deposit equals discount,
     * for example "50" and "50"; with "50" and "80" it shows the formatted discount. The end
     * countdown posts ERefreshGoodsDetail when it expires, and the process row opens the rule HTML
     * in a bottom dialog.
     */
    private void initPreSell() {
        if ("1".equals(is_pre_sell)) {
            SDViewUtil.show(llPreSellInfo);

            SDViewUtil.show(viewPreSellProcess);

            String presell_type = model.getPresell_type();
            String presellTypeStr;

            if ("1".equals(presell_type)) {
                presellTypeStr = "定金";
            } else {
                presellTypeStr = "订金";
            }
            SDViewBinder.setTextView(tvPresellPart1, presellTypeStr);

            SDViewBinder.setTextOrHide(
                    tvDeposit,
                    SDNumberUtil.getFormatedPrice(
                            75,
                            21,
                            model.getF_presell_deposit_money(),
                            presellTypeStr));

            // Both amounts must parse as numbers; non-numeric text makes Double.parseDouble throw.
            if (!TextUtils.isEmpty(model.getF_presell_deposit_money()) && !TextUtils.isEmpty(model.getF_presell_discount_money())) {

                double depositMoney = Double.parseDouble(model.getF_presell_deposit_money());
                double discountMoney = Double.parseDouble(model.getF_presell_discount_money());

                if (depositMoney == discountMoney) {
                    SDViewUtil.hide(tvDiscountMoney);
                }

            }

            // Reads the view's current visibility, so the discount text is only formatted when the
            // equal-amount check above did not hide it.
            if (tvDiscountMoney.getVisibility() == View.VISIBLE) {
                SDViewBinder.setTextOrHide(tvDiscountMoney,
                        SDNumberUtil.getFormatedPrice(65,
                                21, model.getF_presell_discount_money(), "抵扣"));
            }

            String endTime = model.getCount_time();
            if (!TextUtils.isEmpty(endTime)) {
                // count_time is in seconds and is multiplied by 1000; a non-numeric value makes
                // Long.parseLong throw.
                pscdCountDown.setTime(Long.parseLong(endTime) * 1000, new PreSellCountDownView.CountDownListener() {

                    @Override
                    public void onFinish() {
                        SDEventManager.post(new ERefreshGoodsDetail());
                    }
                });
            }

            final NotificationDialog processDialog = new NotificationDialog(getActivity());
            processDialog.setHtml(CustomWebView.getFullScreenHtml(model.getPresell_rule()));
            viewPreSellProcess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    processDialog.showBottom(true);
                }
            });
        } else {
            SDViewUtil.hide(llPreSellInfo);
            SDViewUtil.hide(viewPreSellProcess);
        }
    }

    /**
     * Chooses between the goods title block (is_shop "1") and the tuan title block, showing the
     * brief only when it is non-empty. When is_shop is null, neither block is touched.
     */
    private void initTitleInfo() {

        if (is_shop != null) {
            if (is_shop.equals("1")) {
                SDViewUtil.show(llGoodsInfo);
                SDViewUtil.hide(llTuanInfo);

                String name = model.getName();
                if ("1".equals(is_pre_sell)) {


                    // The bracketed presale marker is exactly four characters, which is why the
                    // colour span below covers indices 0 to 4.
                    name = "【预售】" + name;

                    SpannableStringBuilder span = new SpannableStringBuilder(name);
                    span.setSpan(new ForegroundColorSpan(
                                    SDResourcesUtil.getColor(R.color.pink_xxx)), 0,
                            4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    tvGoodsName.setText(span);
                } else {
                    // The plain name is set first; setPrefix may then replace it with a
                    // coloured-prefix version when the model has a name prefix.
                    SDViewBinder.setTextView(tvGoodsName, model.getName());
                    setPrefix(tvGoodsName, null, name, model.getName_prefix());
                }
                if (model.getBrief() != null && model.getBrief().length() > 0) {//不为空

                    SDViewBinder.setTextView(tvGoodsInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvGoodsInstruct);
                }
            } else {
                SDViewUtil.hide(llGoodsInfo);
                SDViewUtil.show(llTuanInfo);
                SDViewBinder.setTextView(tvTuanName, model.getName());

                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvTuanInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvTuanInstruct);
                }
            }
        }
    }

    /**
     * The hint line shows a login prompt to users with no stored local user on non-pt deals, shows
     * the discount name when there is one, and hides itself otherwise. The price is end_price for
     * pt deals and f_current_price for the rest. The origin price is shown with a currency sign
     * and struck through, and the sold count is hidden for empty or "0".
     */
    private void initPrice_Count_Countdown() {
        String discountName = model.getDiscount_name();
        if (LocalUserModelDao.queryModel() == null && !"1".equals(model.getIs_pt())) {
            SDViewBinder.setTextView(
                    tvUnLogin,
                    "登录后确认是否享有会员优惠价");
        } else if (!TextUtils.isEmpty(discountName) && !"1".equals(model.getIs_pt())) {
            SDViewBinder.setTextView(tvUnLogin, discountName);
        } else {
            SDViewUtil.hide(tvUnLogin);
        }

        String current_price;
        if ("1".equals(model.getIs_pt())) {
            current_price = model.getEnd_price();
        } else {
            current_price = model.getF_current_price();
        }

        SpannableString s = new SpannableString(
                current_price);

        // Characters 0 through the returned index get a larger absolute size span; a result of -1
        // leaves the price unstyled.
        int index = SDNumberUtil
                .getIntegerIndex(current_price);
        if (index != -1) {
            AbsoluteSizeSpan as = new AbsoluteSizeSpan(
                    SDNumberUtil.compatAbsoluteSizeSpan(110, 21));

            s.setSpan(as, 0, index + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        SpannableString ss = new SpannableString("¥" + model.getF_origin_price());
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrentPrice.setText(s);
        tvPrePrice.setText(ss);


        String buy_count = model.getBuy_count();
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tvSoldCount);
        } else {
            SDViewUtil.show(tvSoldCount);
            SDViewBinder.setTextView(tvSoldCount, "已售" + buy_count);

        }
        // The deal countdown button runs last, after the price row is filled.
        setCountdown();

    }

    /**
     * Only ordinary deals (neither presale nor pt) show the countdown button. The end and current
     * times are in seconds, so end 1000 and now 400 give 600 s, passed as 600,000 ms. Either value
     * missing skips the button entirely.
     */
    private void setCountdown() {
        String end = model.getEnd_time();
        String start = model.getNow_time();
        if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(start)) {
            if (!"1".equals(is_pre_sell) && !"1".equals(model.getIs_pt())) {
                SDViewUtil.show(btn_countdown);
                long endMills = Long.parseLong(end);
                long currMills = Long.parseLong(start);
                long lefttime = endMills - currMills;
                btn_countdown.setTime(lefttime * 1000);
            }
        }

    }


    /**
     * Shows other-location deals, with the first one in a header row linking to its detail page.
     * The rest go into a collapsed one-column grid toggled by a row that shows the remaining count
     * or a collapse label. Presale deals and empty lists hide all four related views.
     */
    private void initOtherHotTuan() {
        final List<DealDetailActModel.OtherLocationDealBean> dealBean = model.getOther_location_deal();
        if (dealBean != null && dealBean.size() > 0) {
            if ("1".equals(is_pre_sell)) {
                SDViewUtil.hide(viewUpOnRlOtherHotTuan);
                SDViewUtil.hide(viewHotTuan2);
                SDViewUtil.hide(rlOtherHotTuan1);
                SDViewUtil.hide(llOtherHotTuan3);
            } else {
                final DealDetailActModel.OtherLocationDealBean firstItem = dealBean.get(0);
                String f_icon = firstItem.getIcon();
                String name = firstItem.getName();
                String formated;
                // Origin prices without a decimal point get ".00" appended: "88" becomes "¥88.00"
                // while "88.5" stays "¥88.5".
                if (firstItem.getOrigin_price().contains(".")) {
                    formated = "¥" + firstItem.getOrigin_price();
                } else {
                    formated = "¥" + firstItem.getOrigin_price() + ".00";
                }
                SpannableString ss = new SpannableString(formated);
                StrikethroughSpan sts = new StrikethroughSpan();
                ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvHotTuanOriPrice.setText(ss);
                SpannableString s = SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(
                        40,
                        21), firstItem.getCurrent_price());

                tvHotTuanPrice.setText(s);

                String buy_count = firstItem.getBuy_count();
                GlideUtil.load(f_icon).centerCrop().override(80, 80).into(ivHotTuanGroup);
                SDViewBinder.setTextView(tvHotTuanDes, name);
                if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
                    SDViewUtil.show(tvHotTuanSold);
                    SDViewBinder.setTextView(tvHotTuanSold, "已售" + buy_count);
                } else {
                    SDViewUtil.hide(tvHotTuanSold);
                }

                viewHotTuan2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.start(firstItem.getId(),getActivity());

                    }
                });
                if (dealBean.size() > 1) {
                    final List<DealDetailActModel.OtherLocationDealBean> otherList =
                            dealBean.subList(1, dealBean.size());
                    DealHotTuanAdapter adapter = new DealHotTuanAdapter(otherList, getActivity());
                    gridOtherHotTuan.setColNumber(1);
                    gridOtherHotTuan.setAdapter(adapter);
                    // The grid starts hidden, matching the down-arrow icon and the remaining-count
                    // label set next.
                    SDViewUtil.hide(gridOtherHotTuan);
                    SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                    SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                    rlHotTuanClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (gridOtherHotTuan.getVisibility() == View.VISIBLE) {
                                SDViewUtil.hide(gridOtherHotTuan);
                                SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                                SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                            } else {
                                SDViewUtil.show(gridOtherHotTuan);
                                SDViewBinder.setTextView(tvClick, "收起");
                                SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_up_gray);
                            }
                        }
                    });
                } else {
                    // With a single deal there is nothing to expand, so the arrow is made
                    // invisible (keeping its space) and the toggle row is hidden.
                    ivHotTuanArrow.setVisibility(View.INVISIBLE);
                    SDViewUtil.hide(llOtherHotTuan3);
                }
            }
        } else {
            SDViewUtil.hide(viewUpOnRlOtherHotTuan);
            SDViewUtil.hide(viewHotTuan2);
            SDViewUtil.hide(rlOtherHotTuan1);
            SDViewUtil.hide(llOtherHotTuan3);
        }
    }

    /**
     * A description that is not valid HTML shows a 320dp placeholder with an empty-content
     * message. Otherwise the full-screen-wrapped HTML is loaded with image clicks and the app JS
     * handler enabled.
     */
    private void initDealInfo() {
        String html = model.getDescription();
        if (!SDOtherUtil.isValidHtml(html)) {
            llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        } else {
            SDViewUtil.hide(llNoContent);
            String formatHtml = CustomWebView.getFullScreenHtml(html);
            cwvGoodsDetail.setEnableImageClick(true);
            cwvGoodsDetail.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
            cwvGoodsDetail.loadData(formatHtml);
        }
    }

    /**
     * Shows at most three related goods in a three-column grid, with the header row opening the
     * full combination screen; five goods, for example, show only the first three. Presale deals
     * and empty relate data hide the section.
     */
    private void initCombination() {

        if (model.getRelate_data() == null || "1".equals(model.getIs_presell())) {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
        } else {
            List<DealDetailActModel.RelateDataBean.GoodsListBean> listBeen = model.getRelate_data().getGoodsList();
            if (listBeen == null || listBeen.size() <= 0) {
                SDViewUtil.hide(viewUpOnRlCombination);
                SDViewUtil.hide(llCombination);
            } else {
                if (listBeen.size() > 3) {
                    listBeen = listBeen.subList(0, 3);
                }
                CombinationAdapter adapter = new CombinationAdapter(listBeen, getActivity());
                gridLlCombination.setColNumber(3);
                gridLlCombination.setAdapter(adapter);

                rlCombination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BestCombinationActivity.start(getActivity(), model.getId());
                    }
                });
            }
        }
    }

    /**
     * Picks the store to display by starting with the first location and replacing it with each
     * store whose is_main is "1", so the last main store wins. Its name, address, distance and
     * phone drive the three click targets. store_detail_id comes from the model's location id, not
     * from the chosen store.
     */
    private void initShopInfo() {
        final List<DealDetailActModel.SupplierLocationListBean> listBeen = model.getSupplier_location_list();
        if (listBeen == null || listBeen.size() <= 0) {
            SDViewUtil.hide(viewUpOnRlShopInfo);
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        } else {
            DealDetailActModel.SupplierLocationListBean bean = model.getSupplier_location_list().get(0);
            for (DealDetailActModel.SupplierLocationListBean store : listBeen) {
                if (store.getIs_main().equals("1")) {
                    bean = store;
                }
            }
            final String id = bean.getId();
            store_detail_id = model.getLocation_id();
            SDViewBinder.setTextView(tvShopName, model.getSupplier_name().trim());

            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());

            final String tel = bean.getTel();
            // Coordinates must be numeric; they are captured here for the navigation click and
            // passed as (y, x) both to the distance lookup and to navigation.
            final double x = Double.parseDouble(bean.getXpoint());
            final double y = Double.parseDouble(bean.getYpoint());
            final String address = bean.getAddress();

            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            // A distance of zero or less is treated as unknown and hides the distance label.
            if (distance <= 0) {
                SDViewUtil.hide(tvFar);
            } else {
                SDViewUtil.show(tvFar);
                SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
            }

            // One shared listener dispatches by view id: shop name opens store detail with the
            // chosen store's id, address starts navigation, and the phone icon opens the dialer.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_shop_name:
                            Intent intent1 = new Intent(getActivity(), StoreDetailActivity.class);
                            intent1.putExtra("extra_data_id", id);
                            getActivity().startActivity(intent1);
                            break;
                        case R.id.tv_position:
                            LocationUtil.getInstance().navigation(getActivity(), y, x, 18, address);

                            break;
                        case R.id.iv_tel:
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            // The dial intent is started with the new-task flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                    }
                }
            };
            tvPosition.setOnClickListener(listener);
            ivTel.setOnClickListener(listener);
            tvShopName.setOnClickListener(listener);
        }
    }

    /**
     * Loads the set_meal HTML into its web view, or hides the section and its divider when the
     * HTML is invalid.
     */
    private void initPackageContent() {
        String set_meal = model.getSet_meal();
        if (!SDOtherUtil.isValidHtml(set_meal)) {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
        } else {

            String formatHtml = CustomWebView.getFullScreenHtml(set_meal);
            cwvPackageContent.setEnableImageClick(true);
            cwvPackageContent.loadData(formatHtml);
            cwvPackageContent.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
        }

    }

    /**
     * The all-branches row appears only for two or more locations, e.g. "5" gives a label with 5;
     * empty, "0" and "1" hide it.
     */
    private void initSupplierCount() {
        String supplier_location_count = model.getSupplier_location_count();
        if (TextUtils.isEmpty(supplier_location_count) || supplier_location_count.equals("0") || supplier_location_count.equals("1")) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplier_location_count + "家分店");
        }
    }

    /**
     * Builds the comment preview. Over two comments, only the first two are listed and the
     * all-comments row is shown, so five comments show two. Tapping either row posts
     * EDealSelectTab with tab 2, or tab 1 when the model's fromType is "2". The average point
     * feeds both the score text and the rating bar, defaulting to 0 when empty.
     */
    private void initCommentList(DealCommentModel commentModel) {
        List<DealCommentModel.DPBean> dpBeens = commentModel.getList();
        if (commentModel == null || dpBeens == null || dpBeens.size() <= 0) {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
        } else {

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!model.getFromType().equals("2")) {
                        SDEventManager.post(new EDealSelectTab(2));
                    } else {
                        SDEventManager.post(new EDealSelectTab(1));
                    }
                }
            };


            SDViewBinder.setTextView(tvCommentCount, "(" + commentModel.getDp_count() + ")");
            if (dpBeens.size() > 2) {
                SDViewUtil.show(viewDivider8dp);
                SDViewUtil.show(rlAllComments);
                dpBeens = dpBeens.subList(0, 2);
                rlAllComments.setOnClickListener(listener);
            } else {
                SDViewUtil.hide(viewDivider8dp);
                SDViewUtil.hide(rlAllComments);
            }
            float score = 0;
            if (!TextUtils.isEmpty(model.getAvg_point())) {
                // Float.parseFloat throws on non-numeric avg_point text.
                score = Float.parseFloat(model.getAvg_point());
            }
            SDViewBinder.setTextView(tvScore, model.getAvg_point());
            mrbRate.setRating(score);

            DealCommentAdapter adapter = new DealCommentAdapter(dpBeens, getActivity(), false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
            rlComment.setOnClickListener(listener);
        }
    }

    /**
     * Rebate promotions are hidden for presale deals and empty lists; otherwise the expandable
     * list is filled through RebateListAdapter.
     */
    private void initRebate() {
        List<DealDetailActModel.PromotesListBean> promotes_list = model.getPromotes_list();
        if (promotes_list == null || promotes_list.size() <= 0 || "1".equals(is_pre_sell)) {
            SDViewUtil.hide(elvRebate);
        } else {
            elvRebate.setData(getActivity(), promotes_list, 1, RebateListAdapter.class);
        }
    }

    /**
     * The consume-tip HTML shows only for ordinary deals whose notes are valid HTML; presale and
     * pt deals always hide it.
     */
    private void initConsumeTip() {
        String notes = model.getNotes();

        if (!SDOtherUtil.isValidHtml(notes) || "1".equals(is_pre_sell) || "1".equals(model.getIs_pt())) {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
        } else {
            String formatHtml = CustomWebView.getFullScreenHtml(notes);
            cwvInfo.setEnableImageClick(true);
            cwvInfo.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
            cwvInfo.loadData(formatHtml);
        }
    }

    /**
     * Tags are hidden when the list is null or empty; otherwise the expandable list is filled
     * through TagListAdapter.
     */
    private void initTags() {
        final List<DealDetailActModel.DealTagsBean> deal_tags = model.getDeal_tags();
        if (deal_tags == null || deal_tags.size() <= 0) {
            SDViewUtil.hide(elvTags);
        } else {
            elvTags.setData(getActivity(), deal_tags, 3, TagListAdapter.class);
        }
    }

    /**
     * Builds the spec placeholder from a fixed prefix followed by each attribute name and a space;
     * names Color and Size give the prefix plus "Color Size ". Tapping the row opens the spec
     * dialog in DEAL_SELECT_SPECS style. For pt deals the style is switched to DEAL_PT_BUY_NOW
     * after showing, and the pt price is refreshed.
     */
    private void initSpecs() {
        final List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (deal_attr == null || deal_attr.size() <= 0) {
            SDViewUtil.hide(viewUpOnRlSpecs);
            SDViewUtil.hide(rlSpecs);
        } else {
            SDViewUtil.show(rlSpecs);
            StringBuilder stringBuilder = new StringBuilder("请选择 ");
            for (int i = 0; i < deal_attr.size(); i++) {
                stringBuilder.append(deal_attr.get(i).getName()).append(" ");
            }
            // Saved so the EFormatedSelectSpec handler can restore it when the selection is
            // cleared.
            unSelectedAllSpecs = stringBuilder.toString();
            SDViewBinder.setTextView(tvSpec, stringBuilder);

            rlSpecs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (specDialog == null) {
                        specDialog = new ShowSpecDialog(getActivity(), model);
                    }
                    if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS);
                    }
                    specDialog.showBottom(true);
                    if ("1".equals(model.getIs_pt())) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW);
                        specDialog.updatePtPrice();
                    }
                }
            });

        }
    }

    /**
     * Shows the recommendation grid in two columns. The header label depends on is_shop, with "0"
     * choosing the tuan label, and it is only reached after initData has set is_shop. An empty or
     * null list hides the header and grid.
     */
    private void initSuggest(List<DealSuggestModel.RecommendDataBean> bean) {
        if (bean != null && bean.size() > 0) {
            SDViewUtil.show(llSuggestHeader);
            SDViewUtil.show(gridSuggestList);
            if (is_shop.equals("0")) {
                dcbSuggest.setText("推荐团购");
            } else {
                dcbSuggest.setText("推荐商品");
            }
            DealSuggestAdapter adapter = new DealSuggestAdapter(bean, getActivity());
            gridSuggestList.setColNumber(2);
            gridSuggestList.setAdapter(adapter);
        } else {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
        }
    }


    /**
     * Mirrors the spec dialog's selection into the spec row, falling back to the placeholder when
     * nothing is selected.
     */
    public void onEventMainThread(EFormatedSelectSpec event) {
        if (event.isHasSelected()) {
            SDViewBinder.setTextView(tvSpec, event.getSelectSpec());
        } else {
            SDViewBinder.setTextView(tvSpec, unSelectedAllSpecs);
        }
    }

    /**
     * pt or presale deals without stock specs skip the dialog and go straight to jump2OrderConfirm
     * with the event's style. All other cases open the shared spec dialog, set the requested style
     * after showing it, and refresh the pt price for pt deals.
     */
    public void onEventMainThread(EDealCartDialogEvent event) {

        boolean isPtWithoutSpecs = "1".equals(model.getIs_pt()) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        boolean isPreSellWithoutSpecs = "1".equals(is_pre_sell) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        if (isPtWithoutSpecs || isPreSellWithoutSpecs) {
            jump2OrderConfirm(event.getDialogType());
        } else {
            if (specDialog == null) {
                specDialog = new ShowSpecDialog(getActivity(), model);
            }
            ShowSpecDialog.DialogStyle dialogType = event.getDialogType();
            specDialog.showBottom(true);
            specDialog.setDialogStyle(dialogType);
            if ("1".equals(model.getIs_pt())) {
                specDialog.updatePtPrice();
            }
        }
    }

    /**
     * Opens store detail for the model's location id, and does nothing when that id is null or
     * empty.
     */
    public void onEventMainThread(EJump2StoreDetail event) {
        if (!TextUtils.isEmpty(store_detail_id)) {
            Intent intent1 = new Intent(getActivity(), StoreDetailActivity.class);
            intent1.putExtra("extra_data_id", store_detail_id);
            getActivity().startActivity(intent1);
        }
    }


    /**
     * Comments are filled only when the event carries a model; otherwise the comment section keeps
     * its current state.
     */
    public void onEventMainThread(EInitComment event) {
        if (event.getDealCommentModel() != null) {
            initCommentList(event.getDealCommentModel());
        }
    }

    /**
     * Both the suggestion model and its recommend list must be present; a null at either level
     * leaves the section unchanged.
     */
    public void onEventMainThread(EInitSuggest event) {
        if (event.getDealSuggestModel() != null && event.getDealSuggestModel().getRecommend_data() != null) {
            initSuggest(event.getDealSuggestModel().getRecommend_data());
        }

    }

    /**
     * Repopulating on each start pairs with onStop, which stops countdowns, so timers restart with
     * the model's values when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The carousel is stopped before unbinding, since unbinding releases the bound view
        // fields.
        super.onDestroyView();
        spv_content.stopPlay();
        unbinder.unbind();
    }

    /**
     * Stops the presale countdown and every countdown in the other-pt rows so no ticking continues
     * while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pscdCountDown != null) {
            pscdCountDown.stopTickWork();
        }
        destroyOtherTime();
    }

    /**
     * Walks the other-pt rows by index and stops the countdown view with id tcb_countdown in each.
     * It runs only when the adapter exists and the group list is non-empty.
     */
    private void destroyOtherTime() {
        if (otherPtAdapter != null && pt_other_group != null && pt_other_group.size() > 0) {
            int size = pt_other_group.size();
            for (int i = 0; i < size; i++) {
                PreSellCountDownView time = (PreSellCountDownView) otherPtAdapter.getItemView(i).findViewById(R.id.tcb_countdown);
                time.stopTickWork();
            }
        }
    }

    /**
     * ButterKnife routes clicks on the branches row here, opening the all-stores screen for this
     * deal id.
     */
    @OnClick({R.id.rl_branches})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_branches:
                AllStoresActivity.start(getActivity(), model.getId());
                break;
        }
    }

    public void onEventMainThread(EDealJump2GoodsDetail event) {
        // Either scrolls back to the top or to the goods detail section, whose offset is computed
        // from the current view heights.
        if (event.isShouldScrollToTop()) {
            scrollContainer.smoothScrollTo(0, 0);
        } else {
            float totalY = computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) totalY);
        }
    }

    /**
     * The offset is the cached fixed part plus a flexible part. The fixed part sums the header,
     * price, shop, specs and combination heights and their dividers, plus 3 pixels, adding the
     * presale panels for presale deals or the other-pt panel for pt deals. The flexible part
     * (rebates, tags, package content, consume tip) is remeasured on every call. Before layout
     * every height is 0, so fixedY stays 0 and is measured again next time. For example, a fixed
     * 1200 plus a flexible 300 scrolls to 1500 px.
     */
    private float computeGoodsDetailY() {
        if (fixedY == 0) {
            float dividerHeight = viewUpOnRlShopInfo.getHeight() + 3 + viewUpOnRlSpecs.getHeight() +
                    viewUpOnLlPackageContent.getHeight() + viewUpOnRlCombination.getHeight() +
                    viewUpOnRlGoodsDetail.getHeight() + viewUpOnLlConsumeTip.getHeight();
            fixedY =
                    llGoodsHeader.getHeight() + dividerHeight + rlPriceCount.getHeight() +
                            rlShopInfo1.getHeight() + rlBranches.getHeight() + rlShopInfo2.getHeight()
                            + rlSpecs.getHeight() + llCombination.getHeight();

            if ("1".equals(is_pre_sell)) {
                fixedY += llPreSellInfo.getHeight() + viewPreSellNotice.getHeight() + viewPreSellProcess.getHeight();
            } else if ("1".equals(model.getIs_pt())) {
                fixedY += llOtherPt.getHeight() + mViewUpOnLlOtherPt.getHeight();
            }
        }

        // Recomputed each call because these sections can change height after their lists expand
        // or their web content loads.
        float flexY = elvRebate.getHeight() + elvTags.getHeight() +
                llPackageContent.getHeight() + llConsumeTip.getHeight();

        return fixedY + flexY;
    }

    /**
     * Prepends the prefix name in brackets and colours it: "New" on "Tea" gives "【New】Tea" with
     * indices 0 to 5 coloured. The colour comes from the model, falling back to main_color when
     * parsing fails. The optional shadow view shows the bracketed prefix only when is_shadow is
     * "1". A null model or empty name sets the plain content, or hides the view when the content
     * is empty.
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content,
                           NamePrefixModel name_prefix) {
        if (name_prefix != null) {
            String prefix = name_prefix.getName();
            if (!TextUtils.isEmpty(prefix)) {
                prefix = "【" + prefix + "】";
                String s = prefix + content;
                SpannableStringBuilder span = new SpannableStringBuilder(s);
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    // Color.parseColor throws on a missing or malformed colour string; the catch
                    // keeps the default main_color.
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                span.setSpan(new ForegroundColorSpan(prefixColor), 0,
                        prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv_name != null) {
                    tv_name.setText(span);
                }
                if (tv_shadow != null) {
                    if ("1".equals(name_prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix);
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            } else {
                SDViewBinder.setTextOrHide(tv_name, content);
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }
}
