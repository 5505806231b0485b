/*
 * Fills a long, scrolling deal or goods detail page from a DealDetailActModel that setData reads
 * out of a Bundle. init inflates the layout, binds views with both injectors, then calls initData.
 * initData runs a fixed sequence of section initialisers, and each one shows or hides its block
 * based on string flags compared with "1", such as is_shop, is_presell and is_pt, or on qg_id
 * compared with "0". onEventMainThread handlers fill the comment and suggestion lists later,
 * update the spec label, open the spec dialog or add to cart, open the store page, and scroll to
 * the goods detail. State shared across sections includes the lazily created spec dialog, the
 * carousel adapter and the cached scroll offset, and onStop and onDestroy stop the countdowns and
 * media that the initialisers started.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.raltedex.library.view.SDAppView;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品详情的基本信息
 */
public class ChildDealView extends SDAppView implements View.OnTouchListener {
    /**
     * Holds one row per open group-buy from pt_other_group; filled only in initOtherPt's non-empty
     * branch.
     */
    @ViewInject(R.id.list_other_pt)
    SDGridLinearLayout listOtherPt;
    @ViewInject(R.id.ll_other_pt)
    LinearLayout ll_other_pt;
    @ViewInject(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    @ViewInject(R.id.ll_tuan_info)
    LinearLayout llTuanInfo;
    @ViewInject(R.id.view_pre_sell_notice)
    LinearLayout viewPreSellNotice;
    @ViewInject(R.id.view_pre_sell_process)
    RelativeLayout viewPreSellProcess;
    @ViewInject(R.id.tv_presell_part1)
    TextView tvPresellPart1;
    @ViewInject(R.id.tv_deposit)
    TextView tvDeposit;
    @ViewInject(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @ViewInject(R.id.ll_other_hot_tuan3)
    LinearLayout llOtherHotTuan3;
    @ViewInject(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;
    @ViewInject(R.id.cwv_info)
    CustomWebView cwvInfo;
    @ViewInject(R.id.ll_info_rush)
    LinearLayout llRush;
    @ViewInject(R.id.tv_deposit_rush)
    TextView tvDepositRush;
    @ViewInject(R.id.tv_discount_money_rush)
    TextView tvDiscountRush;
    @ViewInject(R.id.tv_rush_sold_rush)
    TextView tvSoldRush;
    @ViewInject(R.id.pscd_count_down_rush)
    PreSellCountDownView rushCountDown;
    @ViewInject(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    @ViewInject(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;
    @ViewInject(R.id.tv_time_title_rush)
    TextView tvTimeTitleRush;
    @ViewInject(R.id.spv_content)
    SDSlidingPlayView spv_content;
    @ViewInject(R.id.tv_page_current)
    TextView tv_page_current;
    @ViewInject(R.id.tv_page_total)
    TextView tv_page_total;
    @ViewInject(R.id.ll_page_view)
    LinearLayout ll_page_view;
    @ViewInject(R.id.iv_tel)
    ImageView ivTel;
    @ViewInject(R.id.tv_branch_count)
    TextView tvBranchCount;
    @ViewInject(R.id.rl_branches)
    RelativeLayout rlBranches;
    @ViewInject(R.id.view_divider_8dp)
    View viewDivider8dp;
    @ViewInject(R.id.elv_rebate)
    ExpandableListView elvRebate;
    @ViewInject(R.id.elv_tags)
    ExpandableListView elvTags;
    @ViewInject(R.id.rl_comment)
    RelativeLayout rlComment;
    @ViewInject(R.id.scroll_container)
    ScrollView scrollContainer;
    @ViewInject(R.id.view_hot_tuan2)
    LinearLayout viewHotTuan2;
    Unbinder unbinder;
    @ViewInject(R.id.rl_other_hot_tuan)
    RelativeLayout rlOtherHotTuan1;
    @ViewInject(R.id.tv_comment)
    TextView tvComment;
    @ViewInject(R.id.tv_no_comment)
    TextView tvNoComment;
    @ViewInject(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @ViewInject(R.id.rl_combination)
    RelativeLayout rlCombination;
    @ViewInject(R.id.tv_combination)
    TextView tvCombination;
    @ViewInject(R.id.ll_combination)
    LinearLayout llCombination;
    @ViewInject(R.id.view_divider_1px)
    View viewDivider1px;
    @ViewInject(R.id.comments_container)
    LinearLayout llCommentsContainer;
    @ViewInject(R.id.grid_other_hot_tuan)
    SDGridLinearLayout gridOtherHotTuan;
    @ViewInject(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @ViewInject(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @ViewInject(R.id.tv_far)
    TextView tvFar;
    @ViewInject(R.id.iv_arrow)
    ImageView ivArrow;
    @ViewInject(R.id.tv_position)
    TextView tvPosition;
    @ViewInject(R.id.tv_shop_name)
    TextView tvShopName;
    @ViewInject(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @ViewInject(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;
    @ViewInject(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @ViewInject(R.id.grid_ll_combination)
    SDGridLinearLayout gridLlCombination;
    @ViewInject(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @ViewInject(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @ViewInject(R.id.tv_score)
    TextView tvScore;
    @ViewInject(R.id.tv_comment_count)
    TextView tvCommentCount;
    @ViewInject(R.id.rl_hot_tuan_click)
    RelativeLayout rlHotTuanClick;
    @ViewInject(R.id.tv_click)
    TextView tvClick;
    @ViewInject(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewInject(R.id.iv_group)
    ImageView ivHotTuanGroup;
    @ViewInject(R.id.rl_price_count)
    RelativeLayout rlPriceCount;
    @ViewInject(R.id.tv_des)
    TextView tvHotTuanDes;
    @ViewInject(R.id.tv_ori_price)
    TextView tvHotTuanOriPrice;
    @ViewInject(R.id.tv_sold)
    TextView tvHotTuanSold;
    @ViewInject(R.id.iv_hot_tuan_arrow)
    ImageView ivHotTuanArrow;
    @ViewInject(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherPtEmptey;
    @ViewInject(R.id.iv_hot_tuan_arrow1)
    ImageView ivHotTuanArrow1;
    @ViewInject(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;
    @ViewInject(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @ViewInject(R.id.view_up_on_ll_other_pt)
    View mViewUpOnLlOtherPt;
    @ViewInject(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @ViewInject(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @ViewInject(R.id.view_up_on_rl_other_hot_tuan)
    View viewUpOnRlOtherHotTuan;
    @ViewInject(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @ViewInject(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @ViewInject(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @ViewInject(R.id.tv_tuan_name)
    TextView tvTuanName;
    @ViewInject(R.id.view_up_on_rl_combination)
    View viewUpOnRlCombination;
    @ViewInject(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @ViewInject(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @ViewInject(R.id.ll_no_content)
    LinearLayout llNoContent;
    @ViewInject(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @ViewInject(R.id.view_up_on_rl_specs)
    View viewUpOnRlSpecs;
    @ViewInject(R.id.tv_spec)
    TextView tvSpec;
    @ViewInject(R.id.rl_specs)
    RelativeLayout rlSpecs;
    @ViewInject(R.id.tv_price)
    TextView tvHotTuanPrice;
    @ViewInject(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @ViewInject(R.id.fl_join_wb)
    RelativeLayout flJoinWb;
    @ViewInject(R.id.tv_join_wb)
    TextView tvJoinWb;
    @ViewInject(R.id.tv_wb_price)
    TextView tvWbPrice;
    @ViewInject(R.id.btn_pt)
    Button btn_pt;
    @ViewInject(R.id.tv_un_login)
    TextView tvUnLogin;
    @ViewInject(R.id.tv_sold_count)
    TextView tvSoldCount;
    @ViewInject(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @ViewInject(R.id.tv_pre_price)
    TextView tvPrePrice;
    @ViewInject(R.id.btn_countdown)
    TuanCountdownButton btn_countdown;
    @ViewInject(R.id.pt_count_down)
    PreSellCountDownView ptCountDown;
    @ViewInject(R.id.pscd_count_down)
    PreSellCountDownView pscdCountDown;
    @ViewInject(R.id.tv_tuan_instruct)
    TextView tvTuanInstruct;//商品详情里的简介
    @ViewInject(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    /**
     * The deal shown by every section; null until setData, and initData does nothing while it is
     * null, so each init method may dereference it freely.
     */
    private DealDetailActModel model;
    /**
     * Created lazily and shared by the start-group button, the spec row and the cart-dialog event,
     * so whichever caller shows it last decides its DialogStyle.
     */
    private ShowSpecDialog specDialog;
    /**
     * Placeholder spec text built by initSpecs; restored by the EFormatedSelectSpec handler when
     * the event says nothing is selected.
     */
    private String unSelectedAllSpecs;
    /**
     * Adapter for the open-group list; destroyOtherTime walks its item views to stop each row's
     * countdown, so it must stay paired with pt_other_group.
     */
    private OtherPtAdapter otherPtAdapter;
    /**
     * Same list handed to otherPtAdapter; its size sets how many item views destroyOtherTime
     * visits.
     */
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;
    private String is_pre_sell;//是否是预售
    /**
     * Physical-goods flag from the model, "1" for physical and "0" for virtual; read by
     * initTitleInfo and initSuggest, so it must be assigned before either runs.
     */
    private String is_shop;
    /**
     * Built on the first tap of the QR icon and reused afterwards, so it keeps the json_url value
     * it was constructed with.
     */
    private ShowShareQrcodeDialog shareQrcodeDialog;

    /**
     * All three constructors end in init, so the layout is inflated and bound whichever
     * constructor the layout inflater or code uses.
     */
    public ChildDealView(Context context) {
        super(context);
        init();
    }

    public ChildDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChildDealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Set by initShopInfo from the model's location id, not from the chosen store's own id; the
     * EJump2StoreDetail handler opens the store page only when this is non-empty.
     */
    private String store_detail_id;// 用于点击门店

    /**
     * Expects a Serializable DealDetailActModel under "extra_data_model"; if the key is missing
     * the model is null and initData leaves all views as they are.
     */
    public void setData(Bundle childDealBundle) {
        model = (DealDetailActModel) childDealBundle.getSerializable("extra_data_model");
        initData();
    }

    /**
     * The content view must be set before xUtils injection and ButterKnife binding, since both
     * look the ids up in the inflated layout. The initData call here finds model still null on
     * construction, so the page is only filled by a later setData.
     */
    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.frag_child_deal);
        x.view().inject(this);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * is_shop and is_pre_sell are read before any section runs because most initialisers branch on
     * them. initRush runs last because, for a flash sale, it hides the price row that
     * initPrice_Count_Countdown has just filled.
     */
    public void initData() {
        if (model != null) {
            is_shop = model.getIs_shop();//是否是实物，1代表是实物，0代表是虚物
            is_pre_sell = model.getIs_presell();//是否是预售
            initPreSell();
            initPT();//拼团
            initOtherPt();//拼团-拼列表
            initBuyNote();// 预售购买须知
            initSlidingPlayView();// 初始化套餐图片
            initWangBao();// 分销
            initTitleInfo();// 商品名称和简介
            initPrice_Count_Countdown();// 价格、销量和倒计时
            initShopInfo();// 门店信息
            initDealInfo();// 商品详情
            initOtherHotTuan();// 其他热团
            initCombination();// 精品组合
            initPackageContent();// 套餐内容
            initSupplierCount();// 门店总数
            initRebate();// 可享优惠类型
            initTags();// 标签
            initConsumeTip();// 消费提示
            initSpecs();// 规格选择
            initQrCode();//分享二维码
            initRush();//抢购活动
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the pre-sale countdown, the flash-sale countdown and every open-group row countdown,
     * and pauses the carousel video, so no timer ticks while the page is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pscdCountDown != null)
            pscdCountDown.stopTickWork();
        if (rushCountDown != null) {
            rushCountDown.stopTickWork();
        }
        destroyOtherTime();
        if (adapter != null) {
            adapter.videoPause();
        }
    }

    /**
     * Stops carousel autoplay and the video; spv_content is injected in init, so it is expected to
     * be present here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        spv_content.stopPlay();
        if (adapter != null) {
            adapter.videoStop();
        }
    }


    /**
     * Carousel adapter; null until initSlidingPlayView finds a non-null image list, which is why
     * onStop and onDestroy check it first.
     */
    private DealSlidingImgAdapter adapter;

    /**
     * 轮播图片
     */
    private void initSlidingPlayView() {
        // The page counter starts at 1 because the first page is selected before any page-change
        // callback fires.
        SDViewBinder.setTextView(tv_page_current, String.valueOf(1));
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        // When the model has no image list at all, the whole carousel setup is skipped and adapter
        // stays null.
        List<String> imgs = model.getF_images();
        if (imgs != null) {
            if (imgs.size() != 0) {
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            } else {
                // An empty list falls back to the deal icon as a single page; this adds to the
                // model's own list object.
                imgs.add(model.getIcon());
                adapter = new DealSlidingImgAdapter(imgs, getActivity());
            }
            final String video = model.getVideo();
            if (!TextUtils.isEmpty(video)) {
                // A video URL is placed at index 0 so it becomes the first page, and the adapter
                // is told that position 0 holds video.
                imgs.add(0, video);
                adapter.setVideoPosition(true, 0);
                // Auto-advance is stopped while the video plays so it is not swiped away, and it
                // restarts at a 5000 ms interval when playback pauses.
                adapter.setVideoListener(new DealSlidingImgAdapter.VideoStateListener() {
                    @Override
                    public void onPlaying() {
                        spv_content.stopPlay();
                    }

                    @Override
                    public void onPause() {
                        spv_content.startPlay(5000);
                    }
                });
            }
            // The page listener and counter are only needed with two or more pages; with a single
            // page the indicator is hidden instead.
            if (imgs.size() > 1) {
                spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moving off page 0 pauses the video when there is one, since the video
                        // always sits at index 0.
                        if (!TextUtils.isEmpty(video) && position != 0) {
                            adapter.videoPause();
                        }
                        // ViewPager positions are zero-based while the counter is one-based:
                        // selecting position 2 shows "3".
                        position++;
                        SDViewBinder.setTextView(tv_page_current, String.valueOf(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                SDViewUtil.hide(ll_page_view);
            }
            // Total includes the video page, so three images plus a video show "/4".
            SDViewBinder.setTextView(tv_page_total, "/" + imgs.size());
            spv_content.vpg_content.setmHeightFactor(2);
            spv_content.setAdapter(adapter);
            // The adapter is attached to the view first, then its data is replaced and autoplay
            // decided by setListLiveBannerModel.
            setListLiveBannerModel(imgs);
        }
    }

    /**
     * 更新轮播图片列表
     */
    private void setListLiveBannerModel(List<String> listModel) {
        // Autoplay starts at a 5000 ms interval only when the adapter ends up with data; an empty
        // adapter hides the carousel entirely.
        adapter.updateData(listModel);
        // 开启轮播
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content);
        }
    }

    /**
     * 佣金
     */
    private void initWangBao() {
        // The distribution block appears only when the model allows user distribution discounts
        // and the deal is not a group-buy; otherwise it is hidden.
        final String user_fx_url = model.getUser_fx_url();
        final String user_fx_price = model.getUser_fx_price();
        if ("1".equals(model.getAllow_user_fx_discount()) && !"1".equals(model.getIs_pt())) {
            SDViewUtil.show(flJoinWb);
            SpannableString s = SDNumberUtil.getFormatedPrice(110, user_fx_price);
            tvWbPrice.setText(s);
            tvJoinWb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The distribution page opens only when AppRuntimeWorker.isLogin reports a
                    // logged-in user; the URL and price are captured as finals when the section is
                    // set up.
                    if (AppRuntimeWorker.isLogin(getActivity())) {
                        Intent intent = AppRuntimeWorker.createIntentByType(0, user_fx_url, "", 0);
                        getActivity().startActivity(intent);
                    }
                }
            });
        } else {
            SDViewUtil.hide(flJoinWb);
        }
    }

    /**
     * Decoded share URL for the QR dialog; starts empty and stays empty when decoding yields an
     * empty string.
     */
    private String json_url = "";

    /**
     * 商品详情二维码
     */
    private void initQrCode() {
        // toURLDecoded returns an empty string rather than null for empty or undecodable input, so
        // json_url becomes "" in those cases.
        String url = model.getJson_url();
        LogUtil.i("商品详情二维码：" + toURLDecoded(url));
        url = toURLDecoded(url);
        if (url != null) {
            json_url = url;
        }
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * 拼团列表
     */
    private void initOtherPt() {
        // Only group-buy deals show this block; for other deals both the list and its top divider
        // are hidden.
        if (!"1".equals(model.getIs_pt())) {
            SDViewUtil.hide(ll_other_pt);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
        } else {
            SDViewUtil.show(ll_other_pt);
            pt_other_group = model.getPt_other_group();
            // With open groups present, they are listed in a single column by an adapter given the
            // deal id, and the divider above is shown.
            if (pt_other_group != null && !pt_other_group.isEmpty()) {
                SDViewUtil.show(mViewUpOnLlOtherPt);
                otherPtAdapter = new OtherPtAdapter(model.getId(), pt_other_group, getActivity());
                listOtherPt.setColNumber(1);
                listOtherPt.setAdapter(otherPtAdapter);
            } else {
                // With no open groups, the empty placeholder offers a button to start one; the
                // divider stays hidden.
                SDViewUtil.show(rlOtherPtEmptey);
                SDViewUtil.hide(mViewUpOnLlOtherPt);
                btn_pt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deals with spec stock JSON must choose a spec first, so the spec dialog
                        // opens in group-buy style and refreshes the group price; without specs
                        // the deal goes straight to the cart with DEAL_PT.
                        if (!TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
                            // 显示一个单选(选规格)
                            if (specDialog == null) {
                                specDialog = new ShowSpecDialog(getActivity(), model);
                            }
                            specDialog.showBottom(true);


                            if ("1".equals(model.getIs_pt())) {
                                specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT);
                                specDialog.updatePtPrice();// 更新拼团价
                            }
                        } else {
                            // 直接跳转到订单确认页面
                            jump2OrderConfirm(ShowSpecDialog.DialogStyle.DEAL_PT);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless AppRuntimeWorker.isLogin reports a logged-in user. pt_group_id is "0"
     * only for DEAL_PT and null for every other style; the request adds one unit of this deal, and
     * Integer.parseInt throws if the id is not numeric.
     */
    private void jump2OrderConfirm(final ShowSpecDialog.DialogStyle type) {
        if (AppRuntimeWorker.isLogin(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog("");
            String pt_group_id = null;
            if (type == ShowSpecDialog.DialogStyle.DEAL_PT) {
                pt_group_id = "0";
            }

            CommonInterface.requestAddSingleGoodsToCart(Integer.parseInt(model.getId()), null, 1, pt_group_id, new AppRequestCallback<AddCartResultModel>() {
                @Override
                protected void onFinish(SDResponse resp) {
                    // The progress dialog is dismissed in onFinish so it closes whether the
                    // request succeeds or fails.
                    ChildDealView.this.dismissProgressDialog();
                    super.onFinish(resp);
                }

                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    // Only status 1 continues. A buy-now group request for a deal already in the
                    // cart (in_cart == 1) opens the native cart screen; every other case opens the
                    // web cart check page with the deal id.
                    if (baseActModel.getStatus() == 1) {
                        if (type == ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW && model.getIn_cart() == 1) {
                            Intent intent = new Intent(getActivity(), ShopCartActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Map<String, String> params = new HashMap<>();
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
     * 解析二维码数据
     */
    public static String toURLDecoded(String encoded) {
        // Null or empty input is logged and mapped to "", so callers always receive a non-null
        // string.
        if (encoded == null || encoded.equals("")) {
            LogUtil.i("toURLDecoded error:" + encoded);
            return "";
        }

        try {
            // The string is round-tripped through the platform default charset and read as UTF-8,
            // then percent-decoded; "a%20b" and "a+b" both become "a b". Any exception, such as a
            // malformed escape, also yields "".
            String decoded = new String(encoded.getBytes(), "UTF-8");
            decoded = URLDecoder.decode(decoded, "UTF-8");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 拼团
     */
    private void initPT() {
        // count_time is in seconds; the group countdown is shown only for group-buy deals whose
        // count is non-empty and not "0", and parseLong throws on non-numeric text.
        String count = model.getCount_time();
        if ("1".equals(model.getIs_pt()) && !TextUtils.isEmpty(count) && !"0".equals(count)) {
            long time = Long.parseLong(count);
            // A negative remaining time hides the countdown rather than starting it.
            if (time >= 0) {
                // Seconds become milliseconds, so "90" runs a 90000 ms countdown. When it
                // finishes, the goods detail page is reopened for the same id and the current
                // activity is finished, so the page reloads with fresh state.
                ptCountDown.setTime(time * 1000, "距离结束 ", new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        GoodsDetailActivity.start(model.getId(), ChildDealView.this.getActivity());
                        ChildDealView.this.getActivity().finish();
                    }
                });
                SDViewUtil.show(ptCountDown);
                // Each of the five text parts, head message, day, hour, minute and second, is
                // given the same colour and a 14 sp size, overriding the view's defaults.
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
        } else {
            SDViewUtil.hide(ptCountDown);
        }

    }

    /**
     * 预售说明
     */
    private void initBuyNote() {
        // The notice row only exists for pre-sale or group-buy deals; all other deals hide it.
        if ("1".equals(is_pre_sell) || "1".equals(model.getIs_pt())) {
            String notes = model.getNotes();
            String note;
            // Pre-sale takes priority for the text: a deal that is both pre-sale and group-buy
            // shows the pre-sale notes.
            if ("1".equals(is_pre_sell)) {
                note = model.getPresell_notes();
            } else {
                note = model.getPt_notes();
            }
            boolean showNotice;
            // Visibility follows a different priority: a group-buy deal needs both group notes and
            // general notes non-empty, while a non-group deal needs only pre-sale notes. So a deal
            // that is both pre-sale and group-buy is gated by the group rule.
            if ("1".equals(model.getIs_pt())) {
                if (!TextUtils.isEmpty(model.getPt_notes()) && !TextUtils.isEmpty(notes)) {
                    showNotice = true;
                } else {
                    showNotice = false;
                }
            } else {
                if (!TextUtils.isEmpty(model.getPresell_notes())) {
                    showNotice = true;
                } else {
                    showNotice = false;
                }
            }
            if (showNotice) {
                SDViewUtil.show(viewPreSellNotice);
                // The dialog is built once per initData with the wrapped HTML, and each tap
                // reopens the same instance from the bottom.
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
        } else {
            SDViewUtil.hide(viewPreSellNotice);
        }
    }

    /**
     * 预售价格
     */
    private void initPreSell() {
        // Pre-sale deals show the price block and the process row; all others hide both.
        if ("1".equals(is_pre_sell)) {
            SDViewUtil.show(llPreSellInfo);
            SDViewUtil.show(viewPreSellProcess);
            String presell_type = model.getPresell_type();
            String presellTypeStr;
            // presell_type "1" selects one deposit label and any other value, including null,
            // selects the other.
            if ("1".equals(presell_type)) {
                presellTypeStr = "定金";
            } else {
                presellTypeStr = "订金";
            }
            SDViewBinder.setTextView(tvPresellPart1, presellTypeStr);
            SDViewBinder.setTextOrHide(tvDeposit, SDNumberUtil.getFormatedPrice(75, 21, model.getF_presell_deposit_money(), presellTypeStr));
            // When the deposit equals the deduction amount, the deduction line is redundant and
            // hidden; parsing as double means "50" and "50.00" count as equal. Both must be
            // non-empty, since parseDouble would throw on empty text.
            if (!TextUtils.isEmpty(model.getF_presell_deposit_money()) && !TextUtils.isEmpty(model.getF_presell_discount_money())) {
                double depositMoney = Double.parseDouble(model.getF_presell_deposit_money());
                double discountMoney = Double.parseDouble(model.getF_presell_discount_money());
                if (depositMoney == discountMoney) {
                    SDViewUtil.hide(tvDiscountMoney);
                }
            }
            // Checking visibility keeps a line hidden above from being filled, and possibly shown,
            // again.
            if (tvDiscountMoney.getVisibility() == View.VISIBLE) {
                SDViewBinder.setTextOrHide(tvDiscountMoney, SDNumberUtil.getFormatedPrice(65, 21, model.getF_presell_discount_money(), "抵扣"));
            }
            // count_time is in seconds; when the countdown ends, ERefreshGoodsDetail is posted so
            // the holder can reload the page.
            String endTime = model.getCount_time();
            if (!TextUtils.isEmpty(endTime)) {
                pscdCountDown.setTime(Long.parseLong(endTime) * 1000, new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        SDEventManager.post(new ERefreshGoodsDetail());
                    }
                });
            }
            // The rule dialog is prepared once per initData from the pre-sale rule HTML and
            // reopened on each tap.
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
     * 抢购
     */
    private void initRush() {
        // Any qg_id other than "0", null included, is treated as a flash sale, which replaces the
        // normal price row with the rush block.
        if (!"0".equals(model.getQg_id())) {
            SDViewUtil.show(llRush);
            rlPriceCount.setVisibility(View.GONE);
            String current_price = model.getF_current_price();
            SDViewBinder.setTextOrHide(tvDepositRush, SDNumberUtil.getFormatedPrice(75, 21, current_price));
            // The struck-through original price is hidden when it equals the current price;
            // parsing as double ignores formatting such as "10" against "10.0".
            if (!TextUtils.isEmpty(current_price) && !TextUtils.isEmpty(model.getF_origin_price())) {
                double depositMoney = Double.parseDouble(current_price);
                double discountMoney = Double.parseDouble(model.getF_origin_price());
                if (depositMoney == discountMoney) {
                    SDViewUtil.hide(tvDiscountRush);
                }
            }
            if (tvDiscountRush.getVisibility() == View.VISIBLE) {
                // The original price gets a yuan sign and a strikethrough over its whole length,
                // and its size is set in sp by setTextSize.
                SpannableString ss = new SpannableString("\u00A5" + model.getF_origin_price());
                StrikethroughSpan sts = new StrikethroughSpan();
                ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDiscountRush.setTextSize(15);
                SDViewBinder.setTextOrHide(tvDiscountRush, ss);
            }
            // The sold count is shown only when it is non-empty and not "0".
            String buy_count = model.getBuy_count();
            if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
                SDViewUtil.show(tvSoldRush);
                SDViewBinder.setTextView(tvSoldRush, "已售" + buy_count);
            } else {
                SDViewUtil.hide(tvSoldRush);
            }

            String endTime = model.getCount_time();
            String time = model.getQg_buy_time();
            // An empty or "0" qg_buy_time means the sale has started, so the countdown uses
            // count_time with the end label. Otherwise it counts qg_buy_time down with the start
            // label; for example, "0" with count_time "3600" gives a 3600000 ms end countdown.
            if (TextUtils.isEmpty(time) || "0".equals(time)) {
                tvTimeTitleRush.setText("距离结束");
                time = endTime;
            } else {
                tvTimeTitleRush.setText("距离开始");
            }
            if (!TextUtils.isEmpty(time)) {
                // Either countdown posts ERefreshGoodsDetail when it finishes, so the page can
                // reload into the next state.
                rushCountDown.setTime(Long.parseLong(time) * 1000, new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        SDEventManager.post(new ERefreshGoodsDetail());
                    }
                });
            }
        } else {
            SDViewUtil.hide(llRush);
        }
    }

    /**
     * 商品名称和简介
     */
    private void initTitleInfo() {
        // When is_shop is null, neither title block is touched and both keep their layout
        // defaults.
        if (is_shop != null) {
            if (is_shop.equals("1")) {
                SDViewUtil.show(llGoodsInfo);
                SDViewUtil.hide(llTuanInfo);
                String name = model.getName();
                // For a physical pre-sale item, the name gets a four-character bracketed label,
                // and the colour span covers exactly those four characters, 0 to 4.
                if ("1".equals(is_pre_sell)) {
                    name = "【预售】" + name;
                    SpannableStringBuilder span = new SpannableStringBuilder(name);
                    span.setSpan(new ForegroundColorSpan(SDResourcesUtil
                            .getColor(R.color.pink_xxx)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvGoodsName.setText(span);
                } else {
                    // The plain name is set first; setPrefix then replaces it with a coloured
                    // prefix when the model has one.
                    SDViewBinder.setTextView(tvGoodsName, model.getName());
                    setPrefix(tvGoodsName, null, name, model.getName_prefix());
                }

                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvGoodsInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvGoodsInstruct);
                }
            } else {
                // Non-physical deals use the group-buy title block, whose brief view is hidden
                // when the brief is null or empty.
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
     * 价格
     */
    private void initPrice_Count_Countdown() {

        String discountName = model.getDiscount_name();
        // The hint under the price shows a login prompt for anonymous users, or the member
        // discount name for logged-in users; group-buy deals never show either and the hint is
        // hidden.
        if (LocalUserModelDao.queryModel() == null && !"1".equals(model.getIs_pt())) {
            SDViewBinder.setTextView(tvUnLogin, "登录后确认是否享有会员优惠价");
        } else if (!TextUtils.isEmpty(discountName) && !"1".equals(model.getIs_pt())) {
            SDViewBinder.setTextView(tvUnLogin, discountName);
        } else {
            SDViewUtil.hide(tvUnLogin);
        }

        String current_price;
        // Group-buy deals show end_price and all others show f_current_price.
        if ("1".equals(model.getIs_pt())) {
            current_price = model.getEnd_price();
        } else {
            current_price = model.getF_current_price();
        }




        // 商品详情里的团购价
        SpannableString s = new SpannableString(current_price);
        // When SDNumberUtil finds the index, characters 0 through index get a larger absolute
        // size; a result of -1 leaves the price unstyled.
        int index = SDNumberUtil.getIntegerIndex(current_price);
        if (index != -1) {
            int size = SDNumberUtil.compatAbsoluteSizeSpan(110, 21);
            AbsoluteSizeSpan as = new AbsoluteSizeSpan(size);
            s.setSpan(as, 0, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 商品详情里的原价
        SpannableString ss = new SpannableString("\u00A5" + model.getF_origin_price());
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvCurrentPrice.setText(s);
        tvPrePrice.setText(ss);
        // The sold label appears only for a non-empty count other than "0".
        String buy_count = model.getBuy_count();
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tvSoldCount);
            SDViewBinder.setTextView(tvSoldCount, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tvSoldCount);
        }

        setCountdown();
    }

    /**
     * 倒计时
     */
    private void setCountdown() {
        // The countdown button is shown only for plain deals, not pre-sale and not group-buy, that
        // have both times; this method never hides it.
        String end = model.getEnd_time();
        String start = model.getNow_time();
        if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(start) && !"1".equals(is_pre_sell) && !"1".equals(model.getIs_pt())) {
            SDViewUtil.show(btn_countdown);
            long endMills = Long.parseLong(end);
            long currMills = Long.parseLong(start);
            // Both times are in seconds: end 1000 and now 400 leave 600 s, passed on as 600000 ms.
            long lefttime = endMills - currMills;
            btn_countdown.setTime(lefttime * 1000);
        }
    }

    /**
     * 其他热团
     */
    private void initOtherHotTuan() {
        // The other-deals section is skipped for pre-sale deals or an empty list, which hides all
        // four of its parts.
        List<DealDetailActModel.OtherLocationDealBean> dealBean = model.getOther_location_deal();
        if (dealBean != null && dealBean.size() > 0 && !"1".equals(is_pre_sell)) {
            final DealDetailActModel.OtherLocationDealBean firstItem = dealBean.get(0);
            String f_icon = firstItem.getIcon();
            String name = firstItem.getName();
            String oldPrice;
            // A price that has no decimal point gets ".00" appended: "99" shows as "¥99.00", while
            // "99.5" stays "¥99.5". The whole string is then struck through.
            if (firstItem.getOrigin_price().contains(".")) {
                oldPrice = "\u00A5" + firstItem.getOrigin_price();
            } else {
                oldPrice = "\u00A5" + firstItem.getOrigin_price() + ".00";
            }
            SpannableString ss = new SpannableString(oldPrice);
            StrikethroughSpan sts = new StrikethroughSpan();
            ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvHotTuanOriPrice.setText(ss);
            // 其他热团里的现价
            SpannableString s = SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21),
                    firstItem.getCurrent_price());
            tvHotTuanPrice.setText(s);
            String buy_count = firstItem.getBuy_count();
            GlideUtil.load(f_icon).centerCrop().override(80, 80).into(ivHotTuanGroup);
            SDViewBinder.setTextView(tvHotTuanDes, name);
            // 已售
            if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
                SDViewUtil.show(tvHotTuanSold);
                SDViewBinder.setTextView(tvHotTuanSold, "已售" + buy_count);
            } else {
                SDViewUtil.hide(tvHotTuanSold);
            }

            // Only the first deal gets the header card, and tapping it opens that deal's detail
            // page.
            viewHotTuan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(firstItem.getId(), getActivity());
                }
            });

            // Deals after the first go into a single-column list that starts collapsed; with four
            // deals the toggle reads "查看剩余3个团购".
            if (dealBean.size() > 1) {
                final List<DealDetailActModel.OtherLocationDealBean> otherList = dealBean.subList(1, dealBean.size());
                DealHotTuanAdapter adapter = new DealHotTuanAdapter(otherList, getActivity());

                gridOtherHotTuan.setColNumber(1);// 根据需求更改
                gridOtherHotTuan.setAdapter(adapter);
                SDViewUtil.hide(gridOtherHotTuan);
                SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                rlHotTuanClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle reads the list's current visibility, so each tap flips the
                        // list, the label and the arrow icon together.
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
                // With only one other deal, the arrow is made INVISIBLE, keeping its space, and
                // the expandable area is hidden.
                ivHotTuanArrow.setVisibility(View.INVISIBLE);
                SDViewUtil.hide(llOtherHotTuan3);
            }
        } else {
            SDViewUtil.hide(viewUpOnRlOtherHotTuan);
            SDViewUtil.hide(viewHotTuan2);
            SDViewUtil.hide(rlOtherHotTuan1);
            SDViewUtil.hide(llOtherHotTuan3);
        }
    }

    /**
     * 商品详情
     */
    private void initDealInfo() {
        final String html = model.getDescription();
        // Invalid description HTML shows a 320 dp placeholder with the empty text instead of the
        // web view.
        if (!SDOtherUtil.isValidHtml(html)) {
            llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        } else {
            SDViewUtil.hide(llNoContent);
            String formatHtml = CustomWebView.getFullScreenHtml(html);
            // Image clicks and the JS handler are set up before loadData, so the loaded page can
            // use them.
            cwvGoodsDetail.setEnableImageClick(true);
            cwvGoodsDetail.addJavascriptInterface(new AppJsHandler(getActivity()));
            cwvGoodsDetail.loadData(formatHtml);
        }
    }

    /**
     * 精品组合
     */
    private void initCombination() {
        // Combinations are hidden for pre-sale deals or when there is no related data.
        if (model.getRelate_data() == null || "1".equals(model.getIs_presell())) {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
        } else {
            List<DealDetailActModel.RelateDataBean.GoodsListBean> listBeen = model.getRelate_data().getGoodsList();
            if (listBeen != null && listBeen.size() > 0) {
                // At most the first three related goods are shown, in a three-column grid; tapping
                // the header opens the full combination page for this deal.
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
            } else {
                SDViewUtil.hide(viewUpOnRlCombination);
                SDViewUtil.hide(llCombination);
            }
        }
    }

    /**
     * 门店
     */
    private void initShopInfo() {
        // Without stores, both shop rows and their divider are hidden and nothing else in this
        // method runs.
        List<DealDetailActModel.SupplierLocationListBean> listBeen = model.getSupplier_location_list();
        if (listBeen == null || listBeen.size() <= 0) {
            SDViewUtil.hide(viewUpOnRlShopInfo);
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
            return;
        } else {
            // The first store is the default; the loop does not break, so the last store flagged
            // "1" as main wins.
            DealDetailActModel.SupplierLocationListBean bean = model.getSupplier_location_list().get(0);
            for (DealDetailActModel.SupplierLocationListBean store : listBeen) {
                if (store.getIs_main().equals("1")) {
                    bean = store;
                }
            }
            final String id = bean.getId();
            // The name click opens the chosen store by its own id, while EJump2StoreDetail uses
            // the model's location id stored here.
            store_detail_id = model.getLocation_id();
            SDViewBinder.setTextView(tvShopName, model.getSupplier_name().trim());
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            final String tel = bean.getTel();
            final double x = Double.parseDouble(bean.getXpoint());
            final double y = Double.parseDouble(bean.getYpoint());
            final String address = bean.getAddress();
            // The distance lookup takes the y point before the x point; a result of 0 or below
            // hides the distance label.
            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            if (distance <= 0) {
                SDViewUtil.hide(tvFar);
            } else {
                SDViewUtil.show(tvFar);
                SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
            }

            // One listener serves three views and picks the action by view id: store page, map
            // navigation or phone dialer.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_shop_name: {
                            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                            intent.putExtra("extra_data_id", id);
                            getActivity().startActivity(intent);
                        }
                        break;
                        case R.id.tv_position:
                            LocationUtil.getInstance().navigation(getActivity(), y, x, 18, address);
                            break;
                        case R.id.iv_tel:
                            // ACTION_DIAL only fills in the dialer, so the user still confirms the
                            // call; NEW_TASK is set on this intent.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            break;

                        default:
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
     * 套餐内容
     */
    private void initPackageContent() {
        String set_meal = model.getSet_meal();
        // Invalid package HTML hides the package section and its divider.
        if (!SDOtherUtil.isValidHtml(set_meal)) {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
        } else {
            // The package HTML is loaded into its own web view after being wrapped for full-screen
            // display.
            String formatHtml = CustomWebView.getFullScreenHtml(set_meal);
            cwvGoodsDetail.setEnableImageClick(true);
            cwvPackageContent.loadData(formatHtml);
            cwvPackageContent.addJavascriptInterface(new AppJsHandler(getActivity()));
        }
    }

    /**
     * 门店总数
     */
    private void initSupplierCount() {
        String supplier_location_count = model.getSupplier_location_count();
        // The branches row is hidden for an empty count, "0" or "1"; "5" shows a link to view all
        // five, which the @OnClick handler opens.
        if (TextUtils.isEmpty(supplier_location_count) || supplier_location_count.equals("0") || supplier_location_count.equals("1")) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplier_location_count + "家分店");
        }
    }

    /**
     * 评论列表
     */
    private void initCommentList(final DealCommentModel commentModel) {
        // Called from the EInitComment handler; no comments hides the container and its divider.
        List<DealCommentModel.DPBean> dpBeens = commentModel.getList();
        if (commentModel == null || dpBeens == null || dpBeens.size() <= 0) {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
        } else {
            // Tapping the summary posts EDealSelectTab with 2, or with 1 when the model's fromType
            // is "2".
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

            // More than two comments shows the view-all row and keeps only the first two; five
            // comments show two in the list.
            if (dpBeens.size() > 2) {
                SDViewUtil.show(viewDivider8dp);
                SDViewUtil.show(rlAllComments);
                dpBeens = dpBeens.subList(0, 2);
                rlAllComments.setOnClickListener(listener);
            } else {
                SDViewUtil.hide(viewDivider8dp);
                SDViewUtil.hide(rlAllComments);
            }
            // An empty average point leaves the rating at 0, while the score text is set to the
            // raw value either way.
            float score = 0;
            if (!TextUtils.isEmpty(model.getAvg_point())) {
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
     * 可享优惠类型
     */
    private void initRebate() {
        List<DealDetailActModel.PromotesListBean> promotes_list = model.getPromotes_list();
        // Promotions are hidden for pre-sale deals or an empty list.
        if (promotes_list == null || promotes_list.size() <= 0 || "1".equals(is_pre_sell)) {
            SDViewUtil.hide(elvRebate);
        } else {
            elvRebate.setData(getActivity(), promotes_list, 1, RebateListAdapter.class);
        }
    }

    /**
     * 消费提示
     */
    private void initConsumeTip() {
        String notes = model.getNotes();
        // Consume tips show only for valid HTML on deals that are neither pre-sale nor group-buy;
        // otherwise the section and its divider are hidden.
        if (SDOtherUtil.isValidHtml(notes) && !"1".equals(is_pre_sell) && !"1".equals(model.getIs_pt())) {
            String formatHtml = CustomWebView.getFullScreenHtml(notes);
            cwvGoodsDetail.setEnableImageClick(true);
            cwvInfo.addJavascriptInterface(new AppJsHandler(getActivity()));
            cwvInfo.loadData(formatHtml);
        } else {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
        }
    }

    /**
     * 标签
     */
    private void initTags() {
        // Tags use the same expandable list setData call as rebates, with an empty or null list
        // hiding it.
        List<DealDetailActModel.DealTagsBean> deal_tags = model.getDeal_tags();
        if (deal_tags != null && deal_tags.size() > 0) {
            elvTags.setData(getActivity(), deal_tags, 3, TagListAdapter.class);
        } else {
            SDViewUtil.hide(elvTags);
        }

    }

    /**
     * 规格选择
     */
    private void initSpecs() {
        // No spec attributes hides the spec row and its divider.
        List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (deal_attr == null || deal_attr.size() <= 0) {
            SDViewUtil.hide(viewUpOnRlSpecs);
            SDViewUtil.hide(rlSpecs);
        } else {
            SDViewUtil.show(rlSpecs);
            // The placeholder lists each attribute name after a prompt, each followed by a space:
            // names Color and Size give "请选择 Color Size ".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("请选择 ");
            for (int i = 0; i < deal_attr.size(); i++) {
                stringBuilder.append(deal_attr.get(i).getName()).append(" ");
            }
            unSelectedAllSpecs = stringBuilder.toString();
            SDViewBinder.setTextView(tvSpec, stringBuilder);
            rlSpecs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 规格
                    if (specDialog == null) {
                        specDialog = new ShowSpecDialog(getActivity(), model);
                    }
                    // The shared dialog is switched to spec-selection style, since another caller
                    // may have left it in a different style.
                    if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS);
                    }
                    specDialog.showBottom(true);

                    // For group-buy deals the style is changed again, after showing, to buy-now
                    // group style, and the group price is refreshed.
                    if ("1".equals(model.getIs_pt())) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW);
                        specDialog.updatePtPrice();// 更新拼团价
                    }
                }
            });
        }
    }

    /**
     * 初始化推荐商品
     */
    private void initSuggest(List<DealSuggestModel.RecommendDataBean> bean) {
        // Called from the EInitSuggest handler; an empty list hides both header and grid, and
        // is_shop must already be set because equals is called on it.
        if (bean == null || bean.size() <= 0) {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
            return;
        }
        SDViewUtil.show(llSuggestHeader);
        SDViewUtil.show(gridSuggestList);
        // is_shop "0" titles the list as group deals and anything else as goods; the list uses two
        // columns.
        if (is_shop.equals("0")) {
            dcbSuggest.setText("推荐团购");
        } else {
            dcbSuggest.setText("推荐商品");
        }
        DealSuggestAdapter adapter = new DealSuggestAdapter(bean, getActivity());
        gridSuggestList.setColNumber(2);
        gridSuggestList.setAdapter(adapter);
    }

    /**
     * 接收EventBus【更新规格】
     *
     * @param event
     */
    public void onEventMainThread(EFormatedSelectSpec event) {
        // Shows the chosen spec text, or falls back to the placeholder from initSpecs when the
        // event says nothing is selected.
        if (event.isHasSelected()) {
            SDViewBinder.setTextView(tvSpec, event.getSelectSpec());
        } else {
            SDViewBinder.setTextView(tvSpec, unSelectedAllSpecs);
        }
    }

    /**
     * 接受EventBus【选规格】
     *
     * @param event
     */

    public void onEventMainThread(EDealCartDialogEvent event) {
        // Group-buy or pre-sale deals without spec stock JSON have nothing to choose, so they skip
        // the dialog and go straight to the cart request.
        boolean isPtWithoutSpecs;
        if ("1".equals(model.getIs_pt()) && TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
            isPtWithoutSpecs = true;// 拼团
        } else {
            isPtWithoutSpecs = false;
        }
        boolean isPreSellWithoutSpecs;
        if ("1".equals(is_pre_sell) && TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
            isPreSellWithoutSpecs = true;// 预售
        } else {
            isPreSellWithoutSpecs = false;
        }
        if (!isPtWithoutSpecs && !isPreSellWithoutSpecs) {
            if (specDialog == null) {
                specDialog = new ShowSpecDialog(getActivity(), model);
            }
            // The dialog is shown before the event's style is applied; group-buy deals also
            // refresh the group price.
            ShowSpecDialog.DialogStyle dialogType = event.getDialogType();
            specDialog.showBottom(true);
            specDialog.setDialogStyle(dialogType);
            if ("1".equals(model.getIs_pt())) {
                specDialog.updatePtPrice();
            }
        } else {
            jump2OrderConfirm(event.getDialogType());
        }
    }

    /**
     * 接收EventBus【跳转门店详情】
     *
     * @param event
     */

    public void onEventMainThread(EJump2StoreDetail event) {
        // Does nothing when initShopInfo found no stores and left the id empty.
        if (!TextUtils.isEmpty(store_detail_id)) {
            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
            intent.putExtra("extra_data_id", store_detail_id);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 接受EventBus【初始化评论列表】
     * @param event
     */

    public void onEventMainThread(EInitComment event) {
        // Null models are ignored, so a missing comment payload leaves the section as laid out.
        if (event.getDealCommentModel() != null) {
            this.initCommentList(event.getDealCommentModel());
        }
    }

    /**
     * 接受EventBus【初始化推荐商品列表】
     * @param event
     */
    public void onEventMainThread(EInitSuggest event) {
        // Both the model and its recommend data must be present; otherwise the suggestion section
        // is left untouched.
        if (event.getDealSuggestModel() != null && event.getDealSuggestModel().getRecommend_data() != null) {
            this.initSuggest(event.getDealSuggestModel().getRecommend_data());
        }
    }

    /**
     * Each open-group row owns a countdown view with id tcb_countdown; the adapter must return a
     * view for every index up to the list size.
     */
    private void destroyOtherTime() {
        if (otherPtAdapter != null && pt_other_group != null && pt_other_group.size() > 0) {
            int size = pt_other_group.size();
            for (int i = 0; i < size; i++) {
                View view = otherPtAdapter.getItemView(i);
                PreSellCountDownView time = (PreSellCountDownView) view.findViewById(R.id.tcb_countdown);
                time.stopTickWork();
            }
        }
    }

    /**
     * Bound by ButterKnife in init; opens the all-stores page for this deal id.
     */
    @OnClick({R.id.rl_branches})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_branches: //打开全部门店
                AllStoresActivity.start(getActivity(), model.getId());
                break;
        }
    }

    /**
     * Scrolls either to the top or to the computed start of the goods detail section.
     */
    public void onEventMainThread(EDealJump2GoodsDetail event) {
        if (event.isShouldScrollToTop()) {
            scrollContainer.smoothScrollTo(0, 0);
        } else {
            float totalY = computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) totalY);
        }
    }

    /**
     * Cached height of the sections above the goods detail whose height is fixed; 0 means not yet
     * computed, so it keeps recomputing while the views still measure 0.
     */
    float fixedY;

    private float computeGoodsDetailY() {
        if (fixedY == 0) {
            // The divider heights include 3 extra pixels; these are added to the header, price,
            // shop, branches, specs and combination heights.
            float dividerHeight = viewUpOnRlShopInfo.getHeight() + 3 + viewUpOnRlSpecs.getHeight()
                    + viewUpOnLlPackageContent.getHeight()
                    + viewUpOnRlCombination.getHeight() + viewUpOnRlGoodsDetail.getHeight() + viewUpOnLlConsumeTip.getHeight();
            fixedY = llGoodsHeader.getHeight() + dividerHeight
                    + rlPriceCount.getHeight()
                    + rlShopInfo1.getHeight() + rlBranches.getHeight() + rlShopInfo2.getHeight() + rlSpecs.getHeight()
                    + llCombination.getHeight();
            // Only one extra block is added: pre-sale blocks for pre-sale deals, otherwise the
            // open-group list for group-buy deals.
            if ("1".equals(is_pre_sell)) {
                fixedY += llPreSellInfo.getHeight() + viewPreSellNotice.getHeight() + viewPreSellProcess.getHeight();
            } else if ("1".equals(model.getIs_pt())) {
                fixedY += ll_other_pt.getHeight() + mViewUpOnLlOtherPt.getHeight();
            }
        }
        // Rebates, tags, package content and consume tips can change height as lists expand or web
        // content loads, so they are summed again on every call.
        float flexY = elvRebate.getHeight() + elvTags.getHeight()
                + llPackageContent.getHeight() + llConsumeTip.getHeight();
        return fixedY + flexY;
    }

    /**
     * A non-empty prefix becomes a bracketed, coloured lead-in; a null model or empty prefix just
     * sets content on tv_name.
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content, NamePrefixModel name_prefix) {
        if (name_prefix != null) {
            String prefix = name_prefix.getName();
            if (!TextUtils.isEmpty(prefix)) {
                prefix = "【" + prefix + "】";
                String s = prefix + content;
                SpannableStringBuilder span = new SpannableStringBuilder(s);
                // The theme colour is the fallback; Color.parseColor throws on an unknown or empty
                // string, the exception is caught, and the fallback stays.
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Prefix "New" with colour "#FF0000" yields "【New】" plus the content, with its
                // first five characters red.
                span.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv_name != null) {
                    tv_name.setText(span);
                }
                // The shadow view, when passed, shows the bracketed prefix only if is_shadow is
                // "1".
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



    /*--- 捕获touch事件 ---*/
    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;

    /**
     * Touch events go through this detector when it is set; while it is null, onTouch returns
     * false and does not consume the event.
     */
    private GestureDetector mGestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : false;
    }
}
