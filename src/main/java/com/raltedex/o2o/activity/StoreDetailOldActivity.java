/*
 * Shows a store's detail page. The store id arrives as an intent extra, a single store-detail
 * request fetches a StoreDetailActModel, and on success the model is kept in a field while a fixed
 * sequence of init methods each fill one section from it. Sections are hidden when their list or
 * text is empty. The tuan, goods, service and comment lists are cut to a few rows, with a "view
 * all" row that opens a full list screen. A toggle swaps the main content for a store-info panel,
 * and the title bar gets a more-menu dialog and a QR share dialog whose refresh hook reruns the
 * request.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailEventsAdapter;
import com.raltedex.o2o.adapter.StoreDetailGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailServiceAdapter;
import com.raltedex.o2o.adapter.StoreDetailTuanAdapter;
import com.raltedex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.raltedex.o2o.adapter.StoreTagsAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDNumberUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunfusheng.marqueeview.MarqueeView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商家详情页
 */
public class StoreDetailOldActivity extends BaseTitleActivity {

    /**
     * Scrolls the promotion descriptions; it is filled only in initBuyOrder when in-store payment
     * is open.
     */
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * Store id read from the "extra_data_id" intent extra; it is sent with the request and passed
     * on by every jump to another screen.
     */
    private String data_id;


    @BindView(R.id.grid_ll_activity)
    SDGridLinearLayout gridLlActivity;

    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;


    @BindView(R.id.dcb_info)
    DrawableCenterButton dcbInfo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Image count label over the store picture; initHeader leaves it untouched when the count is
     * "0".
     */
    @BindView(R.id.tv_img_count)
    TextView tv_img_count;

    /**
     * The store-info panel. The dcbInfo toggle shows it and hides llMainContainer at the same
     * time, so only one of the two is visible.
     */
    @BindView(R.id.view_popup)
    FrameLayout viewPopup;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.tv_instruct)
    TextView tvInstruct;
    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;

    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;
    @BindView(R.id.mrb_store_rate)
    MaterialRatingBar mrbStoreRate;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    /**
     * Tag grid inside the store-info panel, laid out five per row by initPopup.
     */
    @BindView(R.id.grid_ll_stores)
    SDGridLinearLayout gridLlStores;
    @BindView(R.id.ll_other_stores)
    LinearLayout llOtherStores;

    @BindView(R.id.tv_other_stores)
    TextView tvOtherStores;

    @BindView(R.id.grid_ll_other_stores)
    SDGridLinearLayout gridLlOtherStores;
    @BindView(R.id.tv_store_instruct)
    TextView tvStoreInstruct;
    @BindView(R.id.grid_ll_tuan)
    SDGridLinearLayout gridLlTuan;
    @BindView(R.id.tv_tuan_more)
    TextView tvTuanMore;
    @BindView(R.id.rl_tuan_more)
    RelativeLayout rlTuanMore;
    @BindView(R.id.tv_goods_more)
    TextView tvGoodsMore;
    @BindView(R.id.rl_goods_more)
    RelativeLayout rlGoodsMore;
    @BindView(R.id.grid_ll_goods)
    SDGridLinearLayout gridLlGoods;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.grid_ll_service)
    SDGridLinearLayout gridLlService;
    @BindView(R.id.tv_service_more)
    TextView tvServiceMore;
    @BindView(R.id.rl_service_more)
    RelativeLayout rlServiceMore;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;

    @BindView(R.id.ll_store_instruct)
    LinearLayout llStoreInstruct;

    @BindView(R.id.tv_event_instruct)
    TextView tvEventInstruct;


    @BindView(R.id.rl_activity_part1)
    RelativeLayout rlActivityPart1;
    @BindView(R.id.rl_goods_part1)
    RelativeLayout rlGoodsPart1;
    @BindView(R.id.rl_tuan_part1)
    RelativeLayout rlTuanPart1;
    @BindView(R.id.rl_service_part1)
    RelativeLayout rlServicePart1;

    @BindView(R.id.rl_buy_order)
    RelativeLayout rlBuyOrder;

    /**
     * Coupon strip that initCoupon fills from the youhui list, or hides when that list is empty.
     */
    @BindView(R.id.coupon_rv)
    StoreCouponView coupon_rv;


    /**
     * Created on the first tap of the more icon and reused after that; it refetches its own data
     * on each tap.
     */
    private MoreTitleDialog titleDialog;
    /**
     * Set only when a response reports ok, before any init method runs; every init method reads it
     * and assumes it is non-null.
     */
    private StoreDetailActModel model;

    /**
     * True while the store-info panel is replacing the main container; the dcbInfo click handler
     * flips it.
     */
    private boolean isPopuped = false;

    private ImageView iv_more;
    private ImageView iv_qrcode;
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Holds the raw json_url from store_info until initQrCode replaces it with the UTF-8 decoded
     * form used by the share dialog.
     */
    private String json_url = "";

    /**
     * Reads the store id and, only when it is non-empty, starts the request; with no id the layout
     * stays without data.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_store_detail);
        data_id = getIntent().getStringExtra("extra_data_id");
        if (!TextUtils.isEmpty(data_id)) {
            requestData();
        }
    }

    /**
     * Builds the custom right side of the title bar. It must run before initQrCode, because it is
     * what assigns iv_qrcode. It reads model, so it can only be called after a successful
     * response.
     */
    private void initTitle() {
        View right = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        right.setLayoutParams(layoutParams);
        iv_qrcode = (ImageView) right.findViewById(R.id.iv_qrcode);
        iv_more = (ImageView) right.findViewById(R.id.iv_more);
        title.setCustomViewRight(right);

        // Each tap refetches the dialog's data and registers this activity as its refresh listener
        // before showing it at the top.
        iv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(StoreDetailOldActivity.this);
                }
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(StoreDetailOldActivity.this);
                titleDialog.showTop();
            }
        });
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        if (storeInfoBean != null) {
            title.setMiddleTextTop(storeInfoBean.getName());
        }
    }

    /**
     * Fills the header from store_info: preview image, image count, average price, score stars,
     * the info-panel toggle and the business-area line. Nothing is set when store_info is null.
     */
    private void initHeader() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        if (storeInfoBean != null) {

            // Tapping the picture opens the store image list in the web view, using the "store" /
            // "store_imgs" route with data_id as its parameter.
            GlideUtil.load(storeInfoBean.getPreview()).into(ivIcon);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击图片后 , 进入列表页
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data_id", data_id);
                    AppRuntimeWorker.jump2Wap(StoreDetailOldActivity.this, "store", "store_imgs", params);
                }
            });

            String img_count = storeInfoBean.getImg_count();
            if (!"0".equals(img_count)) {
                SDViewBinder.setTextOrHide(tv_img_count, img_count);
            }
            String average = storeInfoBean.getRef_avg_price();
            // Shows the average price only when it parses above zero. The value is rounded to zero
            // decimal places and cast to int, so "12.0" displays as "人均:¥12". A null or empty
            // value hides the label.
            if (!TextUtils.isEmpty(average) && Double.parseDouble(average) > 0) {
                SDViewUtil.show(tvAverage);
                double d = SDNumberUtil.round(Double.parseDouble(average), 0);
                SDViewBinder.setTextView(tvAverage, "人均:¥" + (int) d);
            } else {
                SDViewUtil.hide(tvAverage);
            }
            // The score is turned into a string for the label and parsed back to a float for the
            // stars, so an avg_point of 4.5 shows "4.5" and sets a rating of 4.5.
            String score = String.valueOf(storeInfoBean.getAvg_point());
            SDViewBinder.setTextView(tvStoreScore, score);
            mrbStoreRate.setRating(Float.parseFloat(score));
            //点击店铺信息切换popup
            dcbInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the panel also calls notifyDataSetChanged on the tag grid, so the
                    // tags are redrawn while the panel is visible; closing only restores the main
                    // container and the button text.
                    if (!isPopuped) {
                        SDViewUtil.show(viewPopup);
                        SDViewUtil.hide(llMainContainer);
                        isPopuped = true;
                        SDViewBinder.setTextView(dcbInfo, "关闭");
                        dcbInfo.setChecked(true);
                        gridLlStores.notifyDataSetChanged();
                    } else {
                        SDViewUtil.show(llMainContainer);
                        SDViewUtil.hide(viewPopup);
                        isPopuped = false;
                        SDViewBinder.setTextView(dcbInfo, "店铺信息");
                        dcbInfo.setChecked(false);

                    }
                }
            });
            //商圈
            List<StoreDetailActModel.StoreInfoBean.StoreAreaBean> areaBeen = storeInfoBean.getStore_area();
            // The list counts as empty when its first entry is null. Otherwise the non-empty names
            // are joined with "/", and the trailing slash is dropped before "商圈" is added. For
            // example, names A, "" and B give "A/B商圈". If every name is empty, the line shows
            // "无商圈".
            if (areaBeen != null && areaBeen.size() > 0 && areaBeen.get(0) != null) {
                StringBuilder sb = new StringBuilder();
                for (StoreDetailActModel.StoreInfoBean.StoreAreaBean areaBean : areaBeen) {
                    if (areaBean != null) {
                        if (!TextUtils.isEmpty(areaBean.getName())) {
                            sb.append(areaBean.getName()).append("/");
                        }
                    }
                }
                if (sb.length() > 0) {
                    SDViewBinder.setTextView(tvInstruct, sb.subSequence(0, sb.length() - 1) + "商圈");
                } else {
                    SDViewBinder.setTextView(tvInstruct, "无商圈");
                }
            } else {
                SDViewBinder.setTextView(tvInstruct, "无商圈");
            }

        }
    }

    /**
     * Shows the coupon strip with the youhui list when it has entries, and hides the strip
     * otherwise.
     */
    private void initCoupon() {
        List<StoreDetailActModel.YouhuiListBean> youhuiListBean = model.getYouhui_list();
        if (youhuiListBean != null && youhuiListBean.size() > 0) {
            coupon_rv.setData(youhuiListBean);
            coupon_rv.show();
        } else {
            coupon_rv.hide();
        }
    }

    /**
     * Fills the store-info panel. Address, route and phone each hide their own row when empty.
     * When all three are empty, the whole info block is swapped for the "no info" label.
     */
    private void initPopup() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        if (storeInfoBean != null) {
            String location = storeInfoBean.getAddress();
            String route = storeInfoBean.getRoute();
            String tel = storeInfoBean.getTel();

            if (TextUtils.isEmpty(location) && TextUtils.isEmpty(route) && TextUtils.isEmpty(tel)) {

                SDViewUtil.hide(llStoreInfo);
                SDViewUtil.show(tvNoInfo);

            } else {
                SDViewUtil.show(llStoreInfo);
                SDViewUtil.hide(tvNoInfo);

                if (TextUtils.isEmpty(location)) {
                    SDViewUtil.hide(tvLocation);
                } else {
                    SDViewBinder.setTextView(tvLocation, location);
                }
                if (TextUtils.isEmpty(route)) {
                    SDViewUtil.hide(tvCar);
                } else {
                    SDViewBinder.setTextView(tvCar, route);
                }
                if (TextUtils.isEmpty(tel)) {
                    SDViewUtil.hide(tvTel);
                } else {
                    SDViewBinder.setTextView(tvTel, tel);
                }


            }
            String brief = storeInfoBean.getBrief();
            if (TextUtils.isEmpty(brief)) {
                SDViewUtil.hide(llStoreInstruct);
            } else {
                SDViewUtil.show(llStoreInstruct);
                SDViewBinder.setTextView(tvStoreInstruct, brief);
            }

            //详情 → 其他门店
            List<StoreDetailActModel.OtherSupplierLocationBean> been = model.getOther_supplier_location();
            if (been != null && been.size() > 0) {
                StoreDetail_OtherStoreAdapter adapter = new StoreDetail_OtherStoreAdapter(been, this);
                gridLlOtherStores.setColNumber(1);
                gridLlOtherStores.setAdapter(adapter);
            } else {
                SDViewUtil.hide(llOtherStores);
            }
            //tags 标签
            List<String> tags = storeInfoBean.getTags();
            // When tags are missing, the grid is left as it is, with no adapter.
            if (tags != null && tags.size() > 0) {
                StoreTagsAdapter tagsAdapter = new StoreTagsAdapter(tags, this);
                gridLlStores.setColNumber(5);
                gridLlStores.setAdapter(tagsAdapter);
                gridLlStores.notifyDataSetChanged();
            }
        }
    }


    /**
     * The buy row is shown only when open_store_payment is exactly "1"; null, "0" or any other
     * value hides it.
     */
    private void initBuyOrder() {
        StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
        String open_store_payment = storeInfoBean != null ? storeInfoBean.getOpen_store_payment() : null;
        if (open_store_payment != null && open_store_payment.equals("1")) {
            //滚动优惠 在这里
            if (storeInfoBean != null) {
                // Every promote's description becomes one marquee line. Tapping any line, or the
                // buy row itself, opens DiscountActivity with this store's id.
                if (storeInfoBean.getPromotes() != null && storeInfoBean.getPromotes().size() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (StoreDetailActModel.StoreInfoBean.PromotesBean promotesBean : storeInfoBean.getPromotes()) {
                        list.add(promotesBean.getDescription());
                    }
                    marqueeView.startWithList(list);
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            DiscountActivity.start(StoreDetailOldActivity.this, data_id);
                        }
                    });
                }

            }
            rlBuyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscountActivity.start(StoreDetailOldActivity.this, data_id);
                }
            });
        } else {
            SDViewUtil.hide(rlBuyOrder);
        }
    }

    /**
     * 活动
     */
    private void initEvents() {
        // Events are listed one per row. An empty or null list hides both the section header and
        // the grid.
        List<StoreDetailActModel.EventListBean> event_list = model.getEvent_list();
        if (event_list != null && event_list.size() > 0) {
            StoreDetailEventsAdapter adapter = new StoreDetailEventsAdapter(event_list, this);
            gridLlActivity.setColNumber(1);
            gridLlActivity.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlActivityPart1);
            SDViewUtil.hide(gridLlActivity);
        }
    }

    /**
     * 团购
     */
    private void initTuan() {
        // Shows at most three group deals. The "view all" label uses the server's tuan_count, or
        // the list size when that count is empty. For example, five items with a count of "12" are
        // cut to three under "查看全部12个团购". Two items with an empty count give "2", which is not
        // above 3, so the more row is hidden.
        List<StoreDetailActModel.TuanListBean> tuan_list = model.getTuan_list();
        int size = tuan_list != null ? tuan_list.size() : 0;
        if (tuan_list != null && size > 0) {
            String tuanCount;
            if (!TextUtils.isEmpty(model.getTuan_count())) {
                tuanCount = model.getTuan_count();
            } else {
                tuanCount = "" + tuan_list.size();
            }

            if (size > 3) {
                tuan_list = tuan_list.subList(0, 3);
                setGroupMore(tuanCount);

            } else {
                // With three or fewer rows, the more row depends on the total count, which must
                // parse as an integer here. For example, two items with a count of "8" still show
                // the more row.
                Integer tuanNumber = Integer.parseInt(tuanCount);
                if (tuanNumber > 3) {
                    setGroupMore(tuanCount);
                } else {
                    SDViewUtil.hide(rlTuanMore);
                }
            }

            StoreDetailTuanAdapter adapter = new StoreDetailTuanAdapter(tuan_list, this);
            gridLlTuan.setColNumber(1);
            gridLlTuan.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlTuanPart1);
            SDViewUtil.hide(gridLlTuan);
            SDViewUtil.hide(rlTuanMore);
        }
    }

    private void setGroupMore(String tuanCount) {
        SDViewUtil.show(rlTuanMore);
        SDViewBinder.setTextView(tvTuanMore, "查看全部" + tuanCount + "个团购");
    }

    /**
     * 商品
     */
    private void initGoods() {
        // Works like initTuan, but for deals: the list is cut to three rows, and deal_count (or
        // the list size) drives the "view all" row.
        List<StoreDetailActModel.DealListBean> deal_list = model.getDeal_list();
        int size = deal_list != null ? deal_list.size() : 0;
        if (deal_list != null && size > 0) {
            String goodsCount;
            if (!TextUtils.isEmpty(model.getDeal_count())) {
                goodsCount = model.getDeal_count();
            } else {
                goodsCount = "" + deal_list.size();
            }

            if (size > 3) {
                deal_list = deal_list.subList(0, 3);
                setGoodsMore(goodsCount);

            } else {
                Integer goodsNumber = Integer.parseInt(goodsCount);
                if (goodsNumber > 3) {
                    setGoodsMore(goodsCount);
                } else {
                    SDViewUtil.hide(rlGoodsMore);
                }
            }

            StoreDetailGoodsAdapter adapter = new StoreDetailGoodsAdapter(deal_list, this);
            gridLlGoods.setColNumber(1);
            gridLlGoods.setAdapter(adapter);
        } else {
            SDViewUtil.hide(rlGoodsPart1);
            SDViewUtil.hide(gridLlGoods);
            SDViewUtil.hide(rlGoodsMore);
        }
    }

    /**
     * Shows the goods more row and attaches its click listener. The store id is sent as an int
     * extra, so data_id must be numeric for the tap to go through.
     */
    private void setGoodsMore(String goodsCount) {
        SDViewUtil.show(rlGoodsMore);
        SDViewBinder.setTextView(tvGoodsMore, "查看全部" + goodsCount + "个商品");
        rlGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreDetailOldActivity.this, StoreGoodsListActivity.class);
                if (!TextUtils.isEmpty(data_id)) {
                    intent.putExtra("extra_data_id", Integer.parseInt(data_id));
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 服务
     */
    private void initService() {
        // Works like initTuan, but for services. Unlike tuan and goods, it explicitly shows the
        // header and grid when there is data, and the adapter receives data_id as its location id.
        List<StoreDetailActModel.ServiceInfoBean> service_list = model.getService_info();
        int size = service_list != null ? service_list.size() : 0;
        if (service_list != null && size > 0) {
            String service_count = model.getService_info_count();
            String serviceCount;
            if (!TextUtils.isEmpty(service_count)) {
                serviceCount = service_count;
            } else {
                serviceCount = "" + service_list.size();
            }
            if (size > 3) {
                service_list = service_list.subList(0, 3);
                setServiceMore(serviceCount);

            } else {
                Integer serviceNumber = Integer.parseInt(serviceCount);
                if (serviceNumber > 3) {
                    setServiceMore(serviceCount);
                } else {
                    SDViewUtil.hide(rlServiceMore);
                }
            }
            SDViewUtil.show(gridLlService);
            SDViewUtil.show(rlServicePart1);
            StoreDetailServiceAdapter adapter = new StoreDetailServiceAdapter(service_list, this);
            adapter.setLocation_id(data_id);
            gridLlService.setColNumber(1);
            gridLlService.setAdapter(adapter);
        } else {
            SDViewUtil.hide(gridLlService);
            SDViewUtil.hide(rlServiceMore);
            SDViewUtil.hide(rlServicePart1);
        }
    }

    /**
     * The service list screen gets data_id as a string extra, unlike the int extra used for goods.
     */
    private void setServiceMore(String serviceCount) {
        SDViewUtil.show(rlServiceMore);
        SDViewBinder.setTextView(tvServiceMore, "查看全部" + serviceCount + "个服务");
        rlServiceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreDetailOldActivity.this, StoreServiceListActivity.class);
                if (!TextUtils.isEmpty(data_id)) {
                    intent.putExtra("extra_data_id", data_id);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the comments that were actually displayed: at most two after initComments. The click
     * handlers check it before opening the full comment list.
     */
    private List<DealCommentModel.DPBean> mDp_list;

    /**
     * The comment count label uses the full list size, taken before trimming. For example, five
     * comments show "(5)" with two rows and the "all comments" row. With two or fewer comments,
     * the all-comments row is hidden. The dividers are switched the same way whether or not there
     * are comments.
     */
    private void initComments() {
        SDViewUtil.hide(viewDivider8dp);
        SDViewUtil.show(viewDivider1px);
        mDp_list = model.getDp_list();
        int size = mDp_list != null ? mDp_list.size() : 0;
        if (mDp_list != null && size > 0) {
            SDViewBinder.setTextView(tvCommentCount, "(" + mDp_list.size() + ")");
            if (mDp_list.size() > 2) {
                SDViewUtil.show(rlAllComments);
                mDp_list = mDp_list.subList(0, 2);
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEmpty(mDp_list)) {
                            AllCommentActivity.start(data_id, StoreDetailOldActivity.this, DealCommentFragment.TYPE_STORE_DETAIL);
                        }
                    }
                });
            } else {
                SDViewUtil.hide(rlAllComments);
            }
            // The section score repeats the header's avg_point, both as text and as the rating-bar
            // value.
            StoreDetailActModel.StoreInfoBean storeInfoBean = model.getStore_info();
            if (storeInfoBean != null) {
                String score = String.valueOf(storeInfoBean.getAvg_point());
                SDViewBinder.setTextView(tvScore, score);
                mrbRate.setRating(Float.parseFloat(score));
            }
            DealCommentAdapter adapter = new DealCommentAdapter(mDp_list, this, false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);

        } else {
            // With no comments, only the "no comment" label is shown; the list and score views are
            // left as they are.
            SDViewUtil.show(tvNoComment);
            SDViewUtil.hide(rlAllComments);
        }
    }

    /**
     * Decodes json_url and shows the QR icon. The share dialog is built on the first tap and
     * reused after that, so it keeps the URL that was decoded at that time.
     */
    private void initQrCode() {
        json_url = toURLDecoded(json_url);
        iv_qrcode.setVisibility(View.VISIBLE);
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(StoreDetailOldActivity.this, json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * Url解码(utf-8)
     */
    public static String toURLDecoded(String url) {
        if (url == null || url.equals("")) {
            LogUtil.e("toURLDecoded error:" + url);
            return "";
        }

        try {
            // The string is first re-encoded through the platform default charset and rebuilt as
            // UTF-8, and only then decoded.
            return URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }


    /**
     * Shows a progress dialog, which onFinish dismisses. On an ok response, the model is stored
     * first, and then every section is rebuilt in a fixed order. The QR icon is wired last,
     * because it relies on iv_qrcode being set by initTitle.
     */
    protected void requestData() {
        showProgressDialog("");
        CommonInterface.requestStoreDetail(data_id, new AppRequestCallback<StoreDetailActModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A response that is not ok leaves the previous model and views untouched.
                if (actModel.isOk()) {
                    model = actModel;

                    initTitle();

                    initHeader();

                    initCoupon();//优惠卷

                    initBuyOrder();

                    initEvents();

                    initTuan();

                    initGoods();

                    initComments();

                    initPopup();

                    initService();

                    StoreDetailActModel.StoreInfoBean store_info = model.getStore_info();
                    if (store_info != null) {
                        json_url = store_info.getJson_url();
                        initQrCode();
                    }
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

    /**
     * Binds the view fields again after the base class creation runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_tuan_more, R.id.rl_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 团购模块查看全部按钮*/
            case R.id.rl_tuan_more:
                AllGroupPurchaseActivity.start(this, data_id);
                break;
            case R.id.rl_comment:
                if (!isEmpty(mDp_list)) {
                    AllCommentActivity.start(data_id, StoreDetailOldActivity.this, DealCommentFragment.TYPE_STORE_DETAIL);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The more-menu dialog is given this activity as its refresh listener in initTitle. Refreshing
     * reruns the whole request, which also rebuilds the title bar's right-side view.
     */
    @Override
    public void refresh() {
        requestData();
    }
}
