/*
 * Shows one store's detail page, built from the store id passed in the intent extra
 * "extra_data_id". init lays out the view and sets up the scroll listeners and the tab adapter,
 * then requestData fetches the model. When a response arrives with isOk(), its handler stores the
 * model first and then fills the title bar, header, coupons, QR-code button and tabs, since each
 * of those init steps reads the model. The tab strip and the view pager keep each other in step
 * through selectViewManager, and currentFragment tracks the shown tab so a pull-up at the end of
 * the scroll view can call that fragment's loadMore.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailTabAdapter;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.fragment.StoreDetailTabFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.view.FoldStoreInfoView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.xutils.view.annotation.ViewInject;

public class StoreDetailActivity extends BaseTitleActivity {
    @ViewInject(R.id.dcb_buy_order)
    DrawableCenterButton dcbBuyOrder;
    @ViewInject(R.id.iv_bg)
    ImageView ivBg;
    @ViewInject(R.id.iv_icon)
    ImageView ivIcon;
    @ViewInject(R.id.tv_average)
    TextView tvAverage;
    @ViewInject(R.id.tv_store_score)
    TextView tvScore;
    @ViewInject(R.id.mrb_store_rate)
    MaterialRatingBar mrbRate;
    @ViewInject(R.id.tv_comment)
    TextView tvComment;
    /**
     * Bound to the tv_instruct id but typed as a FoldStoreInfoView; initHeader fills it with the
     * store's brief, address, point values, phone and tags.
     */
    @ViewInject(R.id.tv_instruct)
    FoldStoreInfoView tvInstruct;
    /**
     * Set only by a successful response; initTitle, initHeader and initCoupon all read it and must
     * run after it is assigned.
     */
    private StoreDetailActTabModel model;
    /**
     * Store id read from the intent; every jump, the tab fragments and each request use it.
     */
    private String data_id;
    private StoreDetailTabAdapter adapterTab;

    /**
     * Bound to the same view id as mrbRate; the header code updates the rating through this field.
     */
    @ViewInject(R.id.mrb_store_rate)
    MaterialRatingBar mrbStoreRate;
    /**
     * Bound to the same view id as tvScore; the header code writes the score through this field.
     */
    @ViewInject(R.id.tv_store_score)
    TextView tvStoreScore;
    @ViewInject(R.id.tv_img_count)
    TextView tv_img_count;

    @ViewInject(R.id.coupon_rv)
    StoreCouponView coupon_rv;

    @ViewInject(R.id.iv_back_to_top)
    ImageView iv_back_to_top;

    /**
     * Created on the first tap of the more icon and kept for later taps.
     */
    private MoreTitleDialog titleDialog;

    @ViewInject(R.id.ll_main_container)
    LinearLayout llMainContainer;

    @ViewInject(R.id.rv_store_tab)
    SDRecyclerView rv_store_tab;

    @ViewInject(R.id.vpg_content)
    SDViewPager vpg_content;

    @ViewInject(R.id.ptr_scroll)
    PullToRefreshObservableScrollView ptr_scroll;


    private SDSelectViewManager<SDTabUnderline> selectViewManager;

    /**
     * Filled by LivePagerAdapter as the pager creates each page's fragment; tab and page handlers
     * look fragments up here by position.
     */
    private List<StoreDetailTabFragment> listFragment = new ArrayList<>();
    /**
     * Stays null until a tab is selected, so a pull-up before then does nothing.
     */
    private StoreDetailTabFragment currentFragment;
    private ImageView iv_qrcode;
    private ImageView iv_more;

    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Holds the store's share URL; initQrCode replaces it with its decoded form.
     */
    private String json_url = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout must be set before initView, because the injected views are used there.
        setContentView(R.layout.act_store_detail_tab);
        initView();
        data_id = getIntent().getStringExtra("extra_data_id");
        // With an empty or missing id no request is sent, and the page keeps its bare layout.
        if (!TextUtils.isEmpty(data_id)) {
            requestData();
        }
    }

    private void initTitle() {
        // Runs on each successful response, so every refresh inflates a new right-side view and
        // sets it as the title's custom view.
        View right = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.setLayoutParams(layoutParams);
        iv_qrcode = (ImageView) right.findViewById(R.id.iv_qrcode);
        iv_more = (ImageView) right.findViewById(R.id.iv_more);
        title.setCustomViewRight(right);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(StoreDetailActivity.this);
                }
                // The dialog is reused, but it reloads its own data and gets this activity as its
                // refresh listener on every tap.
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(StoreDetailActivity.this);
                titleDialog.showTop();
            }
        });

        // model must already be set; without store info the middle title text is left unchanged.
        StoreDetailActTabModel.StoreInfoBean store = model.getStore_info();
        if (store != null) {
            title.setMiddleTextTop(store.getName());
        }
    }

    private void initHeader() {
        StoreDetailActTabModel.StoreInfoBean store = model.getStore_info();
        if (store != null) {
            GlideUtil.load(store.getPreview()).into(ivIcon);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("data_id", data_id);
                    AppRuntimeWorker.jump2Wap(StoreDetailActivity.this, "store", "store_imgs", params);
                }
            });
            String img_count = store.getImg_count();
            // A count of exactly "0" skips the call, so the image-count label keeps whatever state
            // the layout gave it; any other value, such as "12", is passed on.
            if (!"0".equals(img_count)) {
                SDViewBinder.setTextOrHide(tv_img_count, img_count);
            }
            SDViewUtil.hide(tvAverage);
            String score = store.getAvg_point();
            SDViewBinder.setTextView(tvStoreScore, score);
            // The same avg_point string drives the label and the rating; Float.parseFloat throws
            // on null or non-numeric text, so a value like "4.5" is needed here.
            mrbStoreRate.setRating(Float.parseFloat(score));
            dcbBuyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscountActivity.start(StoreDetailActivity.this, data_id);
                }
            });

            GlideUtil.load(store.getStore_banner()).into(ivBg);
            // The comment count is joined with a fixed suffix, so a dp_count of 12 gives "12个评价".
            tvComment.setText(store.getDp_count() + "个评价");
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllCommentActivity.start(data_id, StoreDetailActivity.this, DealCommentFragment.TYPE_STORE_DETAIL);
                }
            });


            tvInstruct.setData(this, store.getMobile_brief(), store.getAddress(), store.getXpoint(), store.getYpoint(), store.getTel(), store.getTags());

        }
    }

    private void initView() {
        // Scrolls the inner scroll view back to its origin with an animation.
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptr_scroll.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
        ptr_scroll.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The button shows once the scroll offset reaches 400 px; at 399 it is hidden
                // again.
                if (y >= 400) {
                    SDViewUtil.show(iv_back_to_top);
                } else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });
        // Only pull-from-end is on, so the empty pull-down callback is never the active path;
        // pull-up means "load more".
        ptr_scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptr_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Forwards the pull-up to the tab shown now; that fragment got ptr_scroll in
                // setData.
                if (currentFragment != null) {
                    currentFragment.loadMore();
                }
            }
        });

        // The tab adapter is created here, before any request, because initBanner reads its select
        // manager later.
        adapterTab = new StoreDetailTabAdapter(this);
        rv_store_tab.setLinearHorizontal();
        rv_store_tab.setAdapter(adapterTab);

    }


    private void initBanner(List<StoreDetailActTabModel.BannerListBean> banner_list) {
        // The adapter's tab views are rebuilt first, so getSelectViewTab returns a manager that
        // covers the new tabs.
        adapterTab.updateData(banner_list);

        selectViewManager = adapterTab.getSelectViewTab();
        selectViewManager.setReSelectListener(new SDSelectManager.ReSelectListener<SDTabUnderline>() {
            @Override
            public void onSelected(int index, SDTabUnderline item) {

            }
        });
        selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>() {
            @Override
            public void onNormal(int index, SDTabUnderline item) {

            }

            @Override
            public void onSelected(int index, SDTabUnderline item) {
                // This is the path for a tab tap: it records the fragment and moves the pager. The
                // onPageSelected that follows sees matching indexes and does not select or scroll
                // again.
                currentFragment = listFragment.get(index);
                vpg_content.setCurrentItem(index);
            }
        });

        // Keeps the other pages alive next to the shown one; with four tabs the limit is 3, so all
        // four fragments stay created.
        vpg_content.setOffscreenPageLimit(banner_list.size() - 1);
        // The pager sizes itself to its content so it can grow inside the outer scroll view.
        vpg_content.setMeasureMode(SDViewPager.MeasureMode.WRAP_CONTENT);
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the page changed by a swipe, since a tab tap has already set the
                // same index; this stops the two listeners from calling each other.
                if (selectViewManager.getSelectedIndex() != position) {
                    currentFragment = listFragment.get(position);
                    selectViewManager.setSelected(position, true);
                    // Scrolls so the pager's top sits 120 px below the top of the scroll view; a
                    // pager top of 900 scrolls to 780.
                    ptr_scroll.getRefreshableView().smoothScrollTo(0, vpg_content.getTop() - 120);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set after the listeners, so the page changes it causes reach the handlers
        // above.
        vpg_content.setAdapter(new LivePagerAdapter(banner_list, this, getSupportFragmentManager()));
        rv_store_tab.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (selectViewManager != null) {
                    // Selecting tab 0 sets currentFragment and the pager page once the tab strip
                    // has laid out; before that, pull-up loading does nothing. This runs on the
                    // first layout of the strip only, so later layouts keep the user's tab.
                    selectViewManager.performClick(0);
                    v.removeOnLayoutChangeListener(this);
                }
            }
        });
    }


    private void initCoupon() {
        List<StoreDetailActModel.YouhuiListBean> youhuiListBean = model.getYouhui_list();
        if (youhuiListBean != null && youhuiListBean.size() > 0) {
            coupon_rv.setData(youhuiListBean);
            coupon_rv.show();
        } else {
            coupon_rv.hide();
        }
    }

    private void initQrCode() {
        // Decoded once here; the dialog gets the value that json_url holds at its first tap.
        json_url = toURLDecoded(json_url);

        iv_qrcode.setVisibility(View.VISIBLE);
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once, so later taps show the URL it got when it was created,
                // even if a refresh changed json_url.
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(StoreDetailActivity.this, json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });

    }

    /**
     * 对url进行解码
     *
     * @param url
     * @return 返回utf8解码后的url，为空或出错时返回空串
     */
    public static String toURLDecoded(String url) {
        if (url == null || url.equals("")) {
            LogUtil.e("toURLDecoded error:" + url);
            return "";
        }

        // The text is rebuilt from its default-charset bytes as UTF-8, then URLDecoder turns "%xx"
        // escapes into characters and "+" into a space, so "a%2Fb+c" becomes "a/b c".
        try {
            String decoded = new String(url.getBytes(), "UTF-8");
            decoded = URLDecoder.decode(decoded, "UTF-8");
            return decoded;
        } catch (Exception e) {
            // A failure on either step is printed, and the method then falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }


    protected void requestData() {
        // Paired with dismissProgressDialog in onFinish, which closes the dialog after the request
        // ends.
        showProgressDialog("");
        CommonInterface.requestStoreDetailTab(data_id, new AppRequestCallback<StoreDetailActTabModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // actModel is the parsed response held by the callback; when isOk() is false
                // nothing on the page changes.
                if (actModel.isOk()) {
                    // The model is assigned before the init calls, since each of them reads it.
                    model = actModel;
                    initTitle();
                    initHeader();
                    initCoupon();
                    StoreDetailActTabModel.StoreInfoBean store_info = model.getStore_info();
                    if (store_info != null) {
                        // The share URL is set before initQrCode, which decodes it in place.
                        json_url = store_info.getJson_url();
                        initQrCode();

                        String open_store_payment = store_info.getOpen_store_payment();
                        // The buy button shows only when open_store_payment is exactly "1"; any
                        // other value, null included, hides it.
                        if ("1".equals(open_store_payment)) {
                            SDViewUtil.show(dcbBuyOrder);
                        } else {
                            SDViewUtil.hide(dcbBuyOrder);
                        }
                    }

                    List<StoreDetailActTabModel.BannerListBean> banner_list = model.getBanner_list();
                    // Tabs from the server win; the built list below is used only when banner_list
                    // is null or empty.
                    if (banner_list != null && banner_list.size() > 0) {
                        initBanner(banner_list);
                    } else {
                        // no tabs from the server: build them from the item counts
                        List<StoreDetailActTabModel.BannerListBean> banner = new ArrayList<>();

                        String deal_count = model.getDeal_count();
                        String tuan_count = model.getTuan_count();
                        String event_count = model.getEvent_count();
                        String service_info_count = model.getService_info_count();

                        // Tabs are added in the order goods, group-buy, service, event, with types
                        // 0, 1, 2 and 3; counts "3", "0", "0", "2" give two tabs, type 0 and then
                        // type 3.
                        if (SDNumberUtil.isPositive(deal_count)) {
                            StoreDetailActTabModel.BannerListBean deal = new StoreDetailActTabModel.BannerListBean();
                            deal.setName("商品");
                            deal.setType(0);
                            banner.add(deal);
                        }
                        if (SDNumberUtil.isPositive(tuan_count)) {
                            StoreDetailActTabModel.BannerListBean deal = new StoreDetailActTabModel.BannerListBean();
                            deal.setName("团购");
                            deal.setType(1);
                            banner.add(deal);
                        }
                        // Service is checked before event, so its tab comes first even though both
                        // counts are read above.
                        if (SDNumberUtil.isPositive(service_info_count)) {
                            StoreDetailActTabModel.BannerListBean event = new StoreDetailActTabModel.BannerListBean();
                            event.setName("服务");
                            event.setType(2);
                            banner.add(event);
                        }
                        if (SDNumberUtil.isPositive(event_count)) {
                            StoreDetailActTabModel.BannerListBean event = new StoreDetailActTabModel.BannerListBean();
                            event.setName("活动");
                            event.setType(3);
                            banner.add(event);
                        }

                        initBanner(banner);
                    }
                }
            }


            @Override
            protected void onError(SDResponse resp) {
                // Only passes the error on to the base callback; the page keeps what it showed
                // before.
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Runs after the base handling, closing the dialog that requestData opened.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Feeds the pager one fragment per tab model; each fragment gets its tab model, the store id
     * and the outer scroll view.
     */
    private class LivePagerAdapter extends SDFragmentPagerAdapter<StoreDetailActTabModel.BannerListBean> {
        public LivePagerAdapter(List<StoreDetailActTabModel.BannerListBean> listModel, Activity activity, FragmentManager fm) {
            super(listModel, activity, fm);
        }

        @Override
        public Fragment getItemFragment(int position, StoreDetailActTabModel.BannerListBean model) {
            StoreDetailTabFragment fragment = new StoreDetailTabFragment();
            fragment.setData(model, data_id, ptr_scroll);
            // Fragments are added in the order the pager creates them, and the position lookups in
            // initBanner rely on that order matching the tab order.
            listFragment.add(fragment);
            return fragment;
        }
    }

    /**
     * Reloads the whole page, re-running every init step from a new response; MoreTitleDialog gets
     * this activity as its refresh listener.
     */
    @Override
    public void refresh() {
        requestData();
    }

}
