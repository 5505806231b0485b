/*
 * Shows one product's detail page. Started with only an id, it fetches the product on every resume
 * and then builds a locked two-page pager (product view and comment view) and a bottom action bar
 * from the returned model. The three title tabs map onto the two pages: goods and detail both show
 * page 0 and post an event saying which section to show, while comment shows page 1. Buy,
 * add-to-cart and group-buy taps don't order anything here; they post cart-dialog events carrying
 * a dialog style. The collect flag and count are shared by the bottom collect tab, the title
 * "more" dialog and incoming collect events, and full refreshes restart the activity with the same
 * id.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.ChildDealView;
import com.raltedex.o2o.appview.DealCommentView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.ECollect;
import com.raltedex.o2o.event.EDealCartCount;
import com.raltedex.o2o.event.EDealCartDialogEvent;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.EInitSuggest;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.view.O2oTabMenuView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseTitleActivity
{

    public static final String EXTRA_DATA_INFO = "extra_data_info";

    /**
     * Intent extra key for the product id; it is also the key under which the id is handed to the
     * comment page's bundle.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    /**
     * Bundle key under which the whole loaded detail model is handed to the product page.
     */
    public static final String EXTRA_DATA_MODEL = "extra_data_model";

    /**
     * Set locked in initSDViewPager; this class changes its page only from the title tab listener
     * built in requestData.
     */
    @BindView(R.id.vpg_content) SDViewPager vpg_content;

    private ImageView iv_more;
    @BindView(R.id.tab_service) O2oTabMenuView tabService;
    @BindView(R.id.tab_shop) O2oTabMenuView tabShop;

    @BindView(R.id.btn_add_cart) Button btnAddCart;
    @BindView(R.id.btn_bug_now) Button btnBuyNow;
    @BindView(R.id.btn_pt_buy_now) Button btnPtBuyNow;
    @BindView(R.id.tab_collect) O2oTabMenuView tabCollect;
    @BindView(R.id.tab_cart) O2oTabMenuView tabCart;

    @BindView(R.id.fl_cart_container) FrameLayout flCartContainer;
    @BindView(R.id.tv_cart_num) TextView tvCartNum;

    private SDTabUnderline tab_goods;
    private SDTabUnderline tab_detail;
    private SDTabUnderline tab_comment;
    private ImageView iv_share;
    /**
     * Decides whether a collect tap adds a collection or asks to remove it. It is written by
     * setIsCollect, the add and delete callbacks, requestData and ECollect events.
     */
    private boolean isCollect = false;

    /**
     * Holds the title tabs in the order goods, detail, comment; the tab listener and
     * EDealSelectTab both rely on indexes 0 to 2.
     */
    private SDSelectViewManager<SDTabUnderline> selectViewManager;
    /**
     * Created on the first successful load and reused after that, so reloads on resume push new
     * bundles into the existing pages.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the more icon and reused after that.
     */
    private MoreTitleDialog titleDialog;
    /**
     * Cancel-collect confirmation, built lazily once by initCancelCollectDialog.
     */
    private CheckCollectDialog dialog;
    /**
     * Count string from the server that is shown in the more dialog; it stays empty until a load
     * or collect call sets it.
     */
    private String collect_count = "";

    /**
     * Null until the first successful detail response; the bottom bar, sharing and collect
     * requests all read it.
     */
    private DealDetailActModel model;
    private String data_id;

    /**
     * @param data_id 商品id
     * @param activity
     */
    public static void start(String data_id, Activity activity)
    {
        // Only the id travels in the intent; everything else is fetched by requestData.
        Intent i = new Intent(activity, GoodsDetailActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        activity.startActivity(i);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        // This goes first because the overridden setContentView binds the ButterKnife views.
        // initTitle must run before initTabs, since initTabs registers the tab views that
        // initTitle finds in the inflated title layout.
        setContentView(R.layout.act_goods_detail);

        getIntentData();

        // A missing or empty id shows a toast and closes the page.
        if (TextUtils.isEmpty(data_id))
        {
            SDToast.showToast("id为空");
            finish();
        }

        initTitle();
        initTabs();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The detail is fetched again on every return to the page, so changes made elsewhere (cart
        // contents, collect state) are reloaded and the bottom bar is rebuilt.
        requestData();
    }

    private void getIntentData()
    {
        // If the extra is absent this is null, which the isEmpty check in init catches.
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    /**
     * Requires model to be set; it is called only from a successful load in requestData, and runs
     * again on each reload.
     */
    private void initBottomBar()
    {
        // One listener serves all seven bottom views and dispatches on the view id.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.tab_service:
                        // A chat needs a settingid; without one a toast is shown and nothing
                        // opens. The tab itself is hidden further down when settingid is empty.
                        String settingid = model.getSettingid();
                        if (TextUtils.isEmpty(settingid))
                        {
                            SDToast.showToast("settingid为空");
                            break;
                        }

                        XiaoNengGoodsModel xn = new XiaoNengGoodsModel();
                        xn.setSettingid(settingid);
                        xn.setGoodsTitle(model.getGoodsTitle());
                        xn.setGoods_URL(model.getGoods_URL());
                        xn.setGoods_showURL(model.getGoods_showURL());
                        xn.setGoodsPrice(model.getGoodsPrice());
                        AppRuntimeWorker.startXnChat(xn, GoodsDetailActivity.this);
                        break;
                    case R.id.tab_shop:
                        // The store jump is only posted as an event; this activity does not open a
                        // store page itself.
                        SDEventManager.post(new EJump2StoreDetail());
                        break;
                    case R.id.tab_collect: // 收藏
                        // When already collected, a confirmation dialog comes before the delete;
                        // otherwise the add request goes out straight away.
                        if (isCollect)
                        {
                            initCancelCollectDialog().showCenter();
                        } else
                        {
                            requestCollect();
                        }
                        break;
                    case R.id.btn_bug_now:
                        // Only an is_pt of exactly "1" counts as group-buy; any other value, null
                        // included, gets the normal buy-now dialog style.
                        if (!"1".equals(model.getIs_pt()))
                        { //! 是否是拼团商品 (1:是，0:否)
                            SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_BUY_NOW));
                        } else
                        {
                            SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW));
                        }
                        break;
                    case R.id.tab_cart:
                        Intent intent = new Intent(GoodsDetailActivity.this, ShopCartActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_add_cart:
                        SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_ADD_CART));
                        break;
                    case R.id.btn_pt_buy_now: //! 拼团
                        SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_PT));
                        break;
                }
            }
        };

        // The listeners are registered again on every load; setOnClickListener replaces the
        // previous one, so taps are not doubled.
        tabShop.setOnClickListener(listener);
        btnAddCart.setOnClickListener(listener);
        btnBuyNow.setOnClickListener(listener);
        btnPtBuyNow.setOnClickListener(listener);
        tabCart.setOnClickListener(listener);
        tabService.setOnClickListener(listener);
        tabCollect.setOnClickListener(listener);

        //! 购物车
        if (model.getIn_cart() == 1 && (!"1".equals(model.getIs_pt())))
        {
            SDViewUtil.show(flCartContainer);
            SDViewUtil.show(btnAddCart);
            int num = model.getCart_num();
            if (num > 0)
            {
                SDViewUtil.show(tvCartNum);
                SDViewBinder.setTextView(tvCartNum, String.valueOf(num));
            } else
            {
                SDViewUtil.hide(tvCartNum);
            }
        } else
        {
            SDViewUtil.hide(flCartContainer);
            SDViewUtil.hide(btnAddCart);
        }

        String is_presell = model.getIs_presell();

        // The button is re-enabled on each rebuild because later branches disable it, and a
        // disabled state from an earlier load would otherwise stay.
        btnBuyNow.setEnabled(true);

        // The label is chosen by the first match: presell, then group-buy, then flash sale, which
        // here means any qg_id other than "0", null included.
        if ("1".equals(is_presell)) //预售
        {
            SDViewBinder.setTextView(btnBuyNow, "立即下单");
        } else if ("1".equals(model.getIs_pt())) //拼团
        {
            StringBuilder sb1 = new StringBuilder();
            // Example: end_price 29.9 gives "¥29.9" over "直接购买"; pt_money 19.9 with a limit of 3
            // gives "¥19.9" over "3人成团" on the group button.
            sb1.append("¥").append(model.getEnd_price()).append("\n").append("直接购买");
            SDViewBinder.setTextView(btnBuyNow, sb1.toString());
            SDViewUtil.setBackgroundResource(btnBuyNow, R.color.pink_l);

            SDViewUtil.show(btnPtBuyNow);
            StringBuilder sb = new StringBuilder();
            sb.append("¥").append(model.getPt_money()).append("\n").append(model.getPt_success_user_limit()).append
                    ("人成团");
            SDViewBinder.setTextView(btnPtBuyNow, sb.toString());

            SDViewUtil.show(btnPtBuyNow);

        } else if (!"0".equals(model.getQg_id())) //抢购
        {
            // For a flash sale, add-to-cart is made visible; a qg_buy_time that is non-empty and
            // not "0" means the sale has not started, so buying is disabled and add-to-cart is
            // removed.
            String qg_buy_time = model.getQg_buy_time();
            btnAddCart.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qg_buy_time) && !"0".equals(qg_buy_time))
            {
                btnBuyNow.setText("即将开始");
                btnBuyNow.setEnabled(false);
                btnAddCart.setVisibility(View.GONE);
            }
        }

        // The time check applies only to products that are neither presell nor group-buy. Any
        // status other than "1" greys out and disables buying. The data code picks the label: "3"
        // not started, "2" ended, "7" voucher expired, and any other code keeps the earlier label.
        DealDetailActModel.CheckDealTimeBean dealTimeBean = model.getCheck_deal_time();

        if (dealTimeBean != null && !"1".equals(is_presell) && !"1".equals(model.getIs_pt()))
        {
            if (!dealTimeBean.getStatus().equals("1"))
            {
                SDViewUtil.hide(btnAddCart);
                SDViewUtil.setBackgroundColorResId(btnBuyNow, R.color.gray_light_x);
                btnBuyNow.setEnabled(false);

                String data = dealTimeBean.getData();
                if (data != null)
                {
                    if (data.equals("3"))
                    {
                        SDViewBinder.setTextView(btnBuyNow, "未开始");
                    } else if (data.equals("2"))
                    {
                        SDViewBinder.setTextView(btnBuyNow, "已结束");
                    } else if (data.equals("7"))
                    {
                        SDViewUtil.setTextViewColorResId(btnBuyNow, R.color.text_content);
                        SDViewBinder.setTextView(btnBuyNow, "消费券已过期");
                    }
                }


            }
        }

        // The store tab is hidden when location_id is empty or "0", or when the product is
        // presell; the collect tab is shown in every case.
        String location_id = model.getLocation_id();
        if (!TextUtils.isEmpty(location_id) && !location_id.equals("0") && !"1".equals(is_presell))
        {
            SDViewUtil.show(tabCollect);
        } else
        {
            SDViewUtil.hide(tabShop);
        }
        SDViewUtil.show(tabCollect);
        // 设置收藏
        setIsCollect();

        //客服
        String settingid = model.getSettingid();
        if (!TextUtils.isEmpty(settingid))
        {
            SDViewUtil.show(tabService);
        } else
        {
            SDViewUtil.hide(tabService);
        }

    }

    /**
     * 设置是否收藏了
     */
    private void setIsCollect()
    {
        // An empty, null or "0" value means not collected; any other value counts as collected,
        // and the tab icon is set to match.
        String is_collect = model.getIs_collect();
        if (TextUtils.isEmpty(is_collect) || is_collect.equals("0"))
        {
            isCollect = false;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
        } else
        {
            isCollect = true;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
        }
    }

    private CheckCollectDialog initCancelCollectDialog()
    {
        // The callback reads the model field at tap time, so the single cached dialog always
        // deletes the product that is currently loaded.
        if (dialog == null)
        {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener()
            {
                @Override
                public void onDelCollectListener(View v)
                {
                    CommonInterface.requestCollect(model.getId(), "del_collect", new AppRequestCallback<CollectModel>()
                    {
                        @Override
                        protected void onSuccess(SDResponse sdResponse)
                        {
                            // On an ok response the state comes from the server's is_collect (1
                            // means collected) and the count is refreshed. A rejected delete posts
                            // ECollect(true), which the handler below turns back into isCollect =
                            // true.
                            if (actModel.isOk())
                            {
                                hideTitleDialog();
                                CollectModel collectModel = actModel;
                                int is_collect = collectModel.getIs_collect();
                                if (is_collect == 1)
                                {
                                    isCollect = true;
                                } else
                                {
                                    isCollect = false;
                                }
                                collect_count = collectModel.getCollect_count();
                                SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable
                                        .ic_un_collect, false);
                                SDEventManager.post(new ECollect(false));
                            } else
                            {
                                SDEventManager.post(new ECollect(true));
                            }
                        }

                        @Override
                        protected void onError(SDResponse resp)
                        {
                            super.onError(resp);
                            // Transport errors only show a toast; isCollect keeps its value.
                            SDToast.showToast("取消收藏失败");
                        }
                    });
                }
            });
        }
        return dialog;
    }

    /**
     * 请求收藏
     */
    private void requestCollect()
    {
        // The more menu can open before the first load finishes: nothing is collected until
        // model is set.
        if (model == null)
        {
            return;
        }
        CommonInterface.requestCollect(model.getId(), "add_collect", new AppRequestCallback<CollectModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // Success stores the new count, closes the more dialog, marks the product
                // collected and sets the filled icon. A non-ok reply clears the flag without a
                // toast.
                if (actModel.isOk())
                {
                    CollectModel collectModel = actModel;
                    collect_count = collectModel.getCollect_count();
                    hideTitleDialog();
                    isCollect = true;
                    SDToast.showToast("收藏成功");
                    SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
                } else
                {
                    isCollect = false;
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);
                // After a failed add the flag is cleared, so the next tap tries to add again.
                isCollect = false;
                SDToast.showToast("收藏失败");
            }
        });
    }

    private void hideTitleDialog()
    {
        // titleDialog is null until the more icon has been tapped once.
        if (titleDialog != null)
        {
            if (titleDialog.isShowing())
            {
                titleDialog.dismiss();
            }
        }
    }

    public void requestData()
    {
        // The spinner is opened before the request and closed in onFinish below, not in onSuccess,
        // so error replies close it too.
        showProgressDialog("");
        CommonInterface.requestGoodsDetail(data_id, new AppRequestCallback<DealDetailActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // This check runs before isOk: an empty or "0" id means the product is missing or
                // deleted, so a toast is shown and the page closes.
                if (TextUtils.isEmpty(actModel.getId()) || "0".equals(actModel.getId())) //商品不存在或已删除
                {
                    SDToast.showToast("商品不存在或已删除");
                    finish();
                    return;
                }
                if (actModel.isOk())
                {
                    // model is assigned before the follow-up requests and initBottomBar, because
                    // all of them read it.
                    model = actModel;
                    requestCommentData(); //请求评论信息
                    requestSuggest();//请求猜你喜欢信息
                    // The product page gets the whole serialized model; the comment page gets only
                    // the id.
                    Bundle childDealBundle = new Bundle();
                    childDealBundle.putSerializable(EXTRA_DATA_MODEL, actModel);

                    Bundle dealCommentBundle = new Bundle();
                    dealCommentBundle.putString(EXTRA_DATA_ID, data_id);

                    initSDViewPager(childDealBundle, dealCommentBundle);
                    initBottomBar();
                    model.setFromType("0");
                    // Tapping the already selected tab again does nothing.
                    selectViewManager.setReSelectListener(new SDSelectManager.ReSelectListener<SDTabUnderline>()
                    {
                        @Override
                        public void onSelected(int index, SDTabUnderline item)
                        {

                        }
                    });
                    // Index 2 (comment) shows page 1. Index 1 (detail) posts
                    // EDealJump2GoodsDetail(false) and index 0 (goods) posts
                    // EDealJump2GoodsDetail(true); both show page 0, so the product page decides
                    // which section it displays.
                    selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>()
                    {
                        @Override
                        public void onNormal(int index, SDTabUnderline item)
                        {
                        }

                        @Override
                        public void onSelected(int index, SDTabUnderline item)
                        {
                            if (index == 2)
                            {
                                vpg_content.setCurrentItem(1);
                            } else
                            {
                                if (index == 1)
                                {
                                    SDEventManager.post(new EDealJump2GoodsDetail(false));
                                } else if (index == 0)
                                {
                                    SDEventManager.post(new EDealJump2GoodsDetail(true));
                                }
                                vpg_content.setCurrentItem(0);
                            }
                        }

                    });
                    // Each load selects the goods tab again, so returning to the page starts from
                    // the first tab.
                    selectViewManager.setSelected(0, true);
                    // The share click is wired here and not in initTitle, so it is only active
                    // once a model exists.
                    iv_share.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            UmengSocialManager.openShare(model.getShare_title(), model.getShare_content(), model
                                .getShare_img(), model.getShare_url(), GoodsDetailActivity.this, null);
                        }
                    });

                    // setIsCollect inside initBottomBar has already set the flag; this copies the
                    // count and sets the flag again only for "1".
                    String is_collect = model.getIs_collect();
                    collect_count = model.getCollect_count();
                    if ("1".equals(is_collect))
                    {
                        isCollect = true;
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
     * 获取猜你喜欢信息
     */
    private void requestSuggest()
    {
        // Suggestions are posted to subscribers as EInitSuggest only when the reply is ok.
        CommonInterface.requestSuggest(model.getId(), new AppRequestCallback<DealSuggestModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    SDEventManager.post(new EInitSuggest(actModel));
                }

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
            }
        });
    }

    private void requestCommentData()
    {
        // Comments are posted as EInitComment without an isOk check.
        CommonInterface.requestDealComments(model.getId(), new AppRequestCallback<DealCommentModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                SDEventManager.post(new EInitComment(actModel));
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
            }
        });
    }

    public SDSelectViewManager getSelectViewManager()
    {
        // Returns the title tab manager, which initTabs creates during init.
        return selectViewManager;
    }

    private void initTitle()
    {
        // The middle part holds the three tabs and the right part holds the share and more icons;
        // both fill the title width and wrap their height.
        View middle = getLayoutInflater().inflate(R.layout.include_title_middle_goods_detail, null);
        View right = getLayoutInflater().inflate(R.layout.include_title_right_goods_detail, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middle.setLayoutParams(layoutParams);
        right.setLayoutParams(layoutParams);

        tab_goods = (SDTabUnderline) middle.findViewById(R.id.tab_goods);
        tab_detail = (SDTabUnderline) middle.findViewById(R.id.tab_detail);
        tab_comment = (SDTabUnderline) middle.findViewById(R.id.tab_comment);

        iv_share = (ImageView) right.findViewById(R.id.iv_share);
        iv_more = (ImageView) right.findViewById(R.id.iv_more);

        title.setCustomViewMiddle(middle);
        title.setCustomViewRight(right);

        iv_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each open re-requests the dialog's data and passes it the current collect flag
                // and count, so it reflects taps made since it last opened.
                if (titleDialog == null)
                {
                    titleDialog = new MoreTitleDialog(GoodsDetailActivity.this);
                }
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(GoodsDetailActivity.this);
                titleDialog.showIvColoect(isCollect, collect_count);
                titleDialog.showIvShare();

                // The collect action here mirrors the bottom collect tab, and both paths share
                // isCollect and the cached cancel dialog.
                titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener()
                {
                    @Override
                    public void onClickCollect()
                    {
                        if (isCollect)
                        {
                            initCancelCollectDialog().showCenter();
                        } else
                        {
                            requestCollect();
                        }
                    }

                    @Override
                    public void onClickShare()
                    {
                        // Share is ignored until a model has loaded.
                        if (model != null)
                        {
                            if (titleDialog != null)
                            {
                                titleDialog.dismiss();
                            }
                            UmengSocialManager.openShare(model.getShare_title(), model.getShare_content(),
                                    model.getShare_img(), model.getShare_url(), GoodsDetailActivity.this, null);
                        }
                    }
                });

                titleDialog.showTop();
            }

        });

    }

    private void initSDViewPager(Bundle childDealBundle, Bundle dealCommentBundle)
    {
        // There are only two pages, so a limit of 2 keeps both page views alive.
        vpg_content.setOffscreenPageLimit(2);

        // The two empty strings only give the adapter its page count; the page views come from the
        // adapter's own list.
        List<String> strings = new ArrayList<>();
        strings.add("");
        strings.add("");

        vpg_content.setLocked(true);
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }
        });

        // On later loads the existing pages receive the new bundles; any exception from update is
        // printed and not rethrown.
        if (pagerAdapter != null)
        {
            try
            {
                pagerAdapter.update(childDealBundle, dealCommentBundle);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            pagerAdapter = new PagerAdapter(strings, this, childDealBundle, dealCommentBundle);
            vpg_content.setAdapter(pagerAdapter);

        }
    }

    private void initTabs()
    {
        // Items must be added in the order goods, detail, comment, because index positions drive
        // the pager mapping and EDealSelectTab.
        selectViewManager = new SDSelectViewManager<>();
        initTab(tab_goods, "商品");
        initTab(tab_detail, "详情");
        initTab(tab_comment, "评价");
        ArrayList<SDTabUnderline> items = new ArrayList<SDTabUnderline>();
        items.add(tab_goods);
        items.add(tab_detail);
        items.add(tab_comment);
        selectViewManager.setItems(items);
    }

    private void initTab(SDTabUnderline tab, String titleText)
    {
        // A null tab is skipped, so this does not throw if a title view was not found.
        if (tab != null)
        {
            tab.setTextTitle(titleText);
            // The underline is transparent when normal and the main color when selected; the title
            // changes color but uses the same size in both states.
            tab.getViewConfig(tab.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT)
                    .setBackgroundColorSelectedResId(R.color.main_color);
            tab.getViewConfig(tab.mTvTitle).setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                    .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                    .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title))
                    .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title));
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binding inside this override means any setContentView call binds the ButterKnife fields,
        // which init relies on.
        ButterKnife.bind(this);
    }

    /**
     * Builds both page views once in the constructor: position 0 is the product view and position
     * 1 is the comment view, and getView returns the same instances every time.
     */
    static final class PagerAdapter extends SDPagerAdapter<String>
    {
        private List<SDAppView> fragments = new ArrayList<SDAppView>();
        public PagerAdapter(List<String> listModel, Activity activity, Bundle childDealBundle, Bundle
                dealCommentBundle)
        {
            super(listModel, activity);
            ChildDealView childDealView = new ChildDealView(getActivity());
            DealCommentView dealCommentView = new DealCommentView(getActivity());

            childDealView.setData(childDealBundle);
            dealCommentView.setData(dealCommentBundle);
            fragments.add(childDealView);
            fragments.add(dealCommentView);
        }

        @Override
        public View getView(ViewGroup container, int position)
        {
            return fragments.get(position);
        }


        /**
         * Refreshes the two existing page views in place by position instead of creating new ones.
         */
        public void update(Bundle childDealBundle, Bundle dealCommentBundle) throws Exception
        {
            ChildDealView fragmentChild = (ChildDealView) fragments.get(0);
            if (fragmentChild != null)
            {
                fragmentChild.setData(childDealBundle);
            }
            DealCommentView fragmentDeal = (DealCommentView) fragments.get(1);
            if (fragmentDeal != null)
            {
                fragmentDeal.setData(dealCommentBundle);
            }

        }
    }

    public void onEventMainThread(EDealCartCount event)
    { //刷新购物车 num
        // Unlike initBottomBar, this shows the badge for any count, 0 included.
        int count = event.getCartNum();

        SDViewUtil.show(tvCartNum);
        SDViewBinder.setTextView(tvCartNum, String.valueOf(count));
    }

    public void onEventMainThread(ECollect event)
    { //刷新收藏状态
        // Only the flag changes here; the tab icon is not updated.
        isCollect = event.isCollect();
    }

    public void onEventMainThread(EDealSelectTab event)
    { //切换选中的标签
        int index = event.getTabIndex();
        // Indexes outside 0 to the number of tabs minus one are ignored.
        if (index >= 0 && index < selectViewManager.getItems().size())
        {
            selectViewManager.setSelected(index, true);
        }
    }

    public void onEventMainThread(ERefreshGoodsDetail event)
    { //重新打开页面
        // A full reload finishes this instance and starts a new one with the same id; this is
        // still a valid Context for starting the new activity.
        finish();
        start(data_id, this);
    }


    @Override
    public void refresh()
    { //全局刷新
        finish();
        start(data_id, this);
    }
}
