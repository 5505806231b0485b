/*
 * Shows the detail screen for one service, identified by an id and a location id passed in the
 * launching Intent. init reads both ids, builds the title tabs and requests the service detail.
 * When the detail arrives, the handler stores the model, sets the deposit text on the buy button,
 * and builds a two-page pager of detail and comment fragments. It also sets up the bottom bar and
 * links the three title tabs to those pages. The collected state lives in isCollect and
 * collect_count, which are shared by the bottom bar, the "more" title dialog, the collect requests
 * and the ECollect events. A reservation date and time arrive through ECommonEvent, and both must
 * be set before the buy button can start a booking.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.event.ECollect;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.fragment.D2DServiceDetailFragment;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.LocalUserModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.view.O2oTabMenuView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门服务详情
 */
public class D2DServiceDetailActivity extends BaseTitleActivity {
    /**
     * 服务ID
     */
    public final static String EXTRA_DATA_ID = "extra_data_id";
    /**
     * id_location
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";
    /**
     * 服务Model
     */
    public final static String EXTRA_DATA_MODEL = "extra_data_model";
    /**
     * Holds the three title tabs; it is created in initTabs, but its selection listeners are
     * attached only after the detail request succeeds.
     */
    private SDSelectViewManager<SDTabUnderline> selectViewManager;
    @BindView(R.id.vpg_content)
    SDViewPager vpg_content;
    /**
     * Stays null until initSDViewPager runs inside the detail success handler; requestData reads
     * its fragments right after creating it.
     */
    private PagerAdapter pagerAdapter;
    @BindView(R.id.btn_bug_now)
    Button btnBugNow;
    @BindView(R.id.tab_service)
    O2oTabMenuView tabService;
    @BindView(R.id.tab_collect)
    O2oTabMenuView tabCollect;
    @BindView(R.id.tab_shop)
    O2oTabMenuView tabShop;
    //----------title------
    private SDTabUnderline tab_goods;
    private SDTabUnderline tab_detail;
    private SDTabUnderline tab_comment;
    /**
     * The share icon gets its click listener only after the detail loads, so tapping it earlier
     * does nothing.
     */
    private ImageView iv_share;
    private ImageView iv_more;
    //----------total
    private String dataId;
    /**
     * location_id
     */
    public String locationId;
    /**
     * Null until the detail request succeeds; initBottomBar and setIsCollect dereference it, so
     * they must only run after it is assigned.
     */
    private D2DServiceDetailModel model;
    /**
     * Decides whether a collect tap adds a collect or opens the cancel dialog; it is written by
     * the detail response, both collect requests and ECollect events.
     */
    private boolean isCollect = false;
    /**
     * Passed to the "more" dialog so it can show the current collect count.
     */
    private String collect_count = "";
    /**
     * Created lazily by initCancelCollectDialog and reused for every later cancel.
     */
    private CheckCollectDialog dialog;
    /**
     * Built as the "year" value, a hyphen, then the "date" value from a type-2 ECommonEvent; for
     * example, year "A" and date "B" give "A-B".
     */
    private String reservedDate;
    private String reservedTimeId;

    /**
     * Created on the first tap of the "more" icon and reused afterwards.
     */
    private MoreTitleDialog titleDialog;
    /**
     * Also used by refresh and the ERefreshGoodsDetail handler to relaunch this screen with the
     * same ids after finishing the current one.
     */
    public static void start(String id,String locationId, Activity activity) {
        Intent intent = new Intent(activity, D2DServiceDetailActivity.class);
        intent.putExtra(EXTRA_DATA_ID, id);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The override of setContentView below binds the ButterKnife views, so the bound fields
        // are usable from here on.
        setContentView(R.layout.act_d2dservice_detail);
        getIntentData();
        // A null or empty id ends the screen before any view setup or network request.
        if (TextUtils.isEmpty(dataId)) {
            SDToast.showToast("id为空");
            finish();
            return;
        }
        // initTitle must run before initTabs, because the tab fields are only assigned while the
        // title views are inflated.
        initTitle();
        initTabs();
        requestData();
    }

    private void getIntentData() {
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        locationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);
    }

    /**
     * 底部图片点击事件
     */
    private void initBottomBar() {
        // One listener serves all bottom views and branches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab_shop:
                        SDEventManager.post(new EJump2StoreDetail());
                        break;
                    case R.id.tab_collect:
                        if (isCollect) {
                            initCancelCollectDialog().showCenter();
                        } else {
                            requestCollect();
                        }
                        break;

                    case R.id.btn_bug_now:
                        // The buy flow goes in order: with no local user, open login; with a user
                        // but no mobile number, open mobile binding; only otherwise call
                        // requestCommit.
                        LocalUserModel localUserModel = LocalUserModelDao.queryModel();
                        if (localUserModel == null) {
                            //未登录 跳转登录
                            Intent intent = new Intent(D2DServiceDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        String mobile = localUserModel.getUser_mobile();
                        if (TextUtils.isEmpty(mobile)) {
                            Intent intent = new Intent(D2DServiceDetailActivity.this, BindMobileActivity.class);
                            startActivity(intent);
                            return;
                        }
                        requestCommit();
                        break;
                }
            }
        };
        tabShop.setOnClickListener(listener);
        btnBugNow.setOnClickListener(listener);
        tabService.setOnClickListener(listener);
        tabCollect.setOnClickListener(listener);
        // The shop tab is visible only when the location info exists and has a non-empty id.
        D2DServiceDetailModel.LocationInfoBean locationInfoBean = model.getLocation_info();
        if (locationInfoBean != null && !TextUtils.isEmpty(locationInfoBean.getId())) {
            SDViewUtil.show(tabShop);
        } else {
            SDViewUtil.hide(tabShop);
        }

        SDViewUtil.show(tabCollect);
        // Recomputes isCollect and the icon from the loaded model.
        setIsCollect();
    }

    private void requestCommit() {
        // Both the reservation date and time id must be non-empty, otherwise only a toast is
        // shown. If AppRuntimeWorker.isLogin reports no login, the method does nothing at all.
        if (!TextUtils.isEmpty(reservedDate) && !TextUtils.isEmpty(reservedTimeId)) {
            if (AppRuntimeWorker.isLogin(this)) {
                showProgressDialog("");
                // Checks stock for the chosen date and time first; the page only moves on to the
                // web cart when the response is ok.
                CommonInterface.requestD2DServiceStock(reservedDate, reservedTimeId, locationId, dataId, new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.isOk()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("rs_date", reservedDate);
                            params.put("tid", reservedTimeId);
                            params.put("location_id", locationId);
                            params.put("service_id", dataId);

                            // Opens the "vs_cart" web page with the date, time id, location and
                            // service id as parameters.
                            AppRuntimeWorker.jump2Wap(D2DServiceDetailActivity.this, "vs_cart", null, params);
                        }
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        dismissProgressDialog();
                    }
                });
            }
        } else {
            SDToast.showToast("请选择服务时间");
        }
    }

    /**
     * 设置是否收藏
     */
    private void setIsCollect() {
        String is_collect = model.getIs_collect();
        // An empty value or "0" means not collected, and any other value, such as "1", counts as
        // collected.
        if (TextUtils.isEmpty(is_collect) || is_collect.equals("0")) {
            isCollect = false;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
        } else {
            isCollect = true;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
        }
    }

    private CheckCollectDialog initCancelCollectDialog() {
        if (dialog == null) {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener() {
                @Override
                public void onDelCollectListener(View v) {
                    // 取消收藏
                    CommonInterface.requestD2DServiceCollect(dataId, locationId ,"del_collect",new AppRequestCallback<CollectModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            if (actModel.isOk()) {
                                hideTitleDialog();
                                CollectModel collectModel = actModel;
                                // The flag follows the server's is_collect, where 1 means true and
                                // anything else false. The icon is set to the uncollected image
                                // either way.
                                int is_collect = collectModel.getIs_collect();

                                if (is_collect == 1) {
                                    isCollect = true;
                                } else {
                                    isCollect = false;
                                }
                                collect_count = collectModel.getCollect_count();
                                SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
                                // The ECollect handler copies this value into isCollect, so a
                                // non-ok response posts true and keeps the state as collected.
                                SDEventManager.post(new ECollect(false));
                            } else {
                                SDEventManager.post(new ECollect(true));
                            }
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            SDToast.showToast("取消收藏失败");
                        }
                    });
                }
            });
        }
        return dialog;
    }

    private void requestCollect() {
        // Sends an "add_collect" request for this service and location.
        CommonInterface.requestD2DServiceCollect(dataId, locationId , "add_collect", new AppRequestCallback<CollectModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    CollectModel collectModel = actModel;
                    collect_count = collectModel.getCollect_count();
                    hideTitleDialog();
                    isCollect = true;
                    SDToast.showToast("收藏成功");
                    SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
                } else {
                    // A non-ok response or a request error leaves the flag false, and the icon is
                    // not changed.
                    isCollect = false;
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                isCollect = false;
                SDToast.showToast("收藏失败");
            }
        });
    }
    private void hideTitleDialog() {
        // Dismisses the "more" dialog only if it exists and is showing, so the collect callbacks
        // can call this whether or not the dialog was opened.
        if (titleDialog != null && titleDialog.isShowing()) {
            titleDialog.dismiss();
        }
    }

    public void requestData() {
        showProgressDialog("");
        CommonInterface.requestD2DServiceDetail(dataId, locationId, new AppRequestCallback<D2DServiceDetailModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A missing service_info closes the screen, and this check runs before isOk is
                // looked at.
                if (actModel.getService_info() == null) {
                    SDToast.showToast("服务不存在或已删除");
                    finish();
                    return;
                }
                if (actModel.isOk()) {
                    model = actModel;
                    // Comments are requested in parallel as soon as the model is stored.
                    requestCommentData();
                    //价格显示
                    D2DServiceDetailModel.ServiceInfoBean service_info = model.getService_info();
                    if (service_info != null && !TextUtils.isEmpty(service_info.getId())) {
                        String subscription = service_info.getSubscription();
                        // The deposit is parsed as a double and truncated to an int. For example,
                        // "99.90" becomes 99. An empty value gives 0, and a negative value is
                        // clamped to 0.
                        int priPrice = 0;
                        if (!TextUtils.isEmpty(subscription)) {
                            // Double.parseDouble throws NumberFormatException for text that is not
                            // a number.
                            double doublePriPrice = Double.parseDouble(subscription);
                            priPrice = (int) doublePriPrice;
                        }
                        if (priPrice < 0) {
                            priPrice = 0;
                        }
                        SDViewBinder.setTextView(btnBugNow, "订金"+ "¥" + priPrice);
                    } else {
                        SDViewBinder.setTextView(btnBugNow, "订金"+ "¥" + 0);
                    }

                    // The pager must exist before its fragments get their arguments below.
                    // initBottomBar relies on model having been set just above.
                    initSDViewPager();
                    initBottomBar();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(EXTRA_DATA_MODEL, actModel);
                    // The detail fragment gets the whole model as a Serializable and the location
                    // id, then its initData is called directly.
                    pagerAdapter.getItem(0).setArguments(bundle);
                    ((D2DServiceDetailFragment)pagerAdapter.getItem(0)).setLocation_id(locationId);
                    ((D2DServiceDetailFragment)pagerAdapter.getItem(0)).initData();
                    Bundle commentBundle = new Bundle();

                    // These keys are the same strings as EXTRA_DATA_ID and EXTRA_LOCATION_ID; the
                    // enter type marks the comment fragment as used from this screen.
                    commentBundle.putString("extra_data_id" , dataId);
                    commentBundle.putString("extra_location_id" , locationId);
                    commentBundle.putInt("extra_enter_type" , DealCommentFragment.TYPE_D2D_SERVICE_DETAIL);
                    pagerAdapter.getItem(1).setArguments(commentBundle);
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
                            // There are three tabs but only two pages. Tab 2 shows the comment
                            // page. Tabs 0 and 1 both show page 0 and post EDealJump2GoodsDetail
                            // with true for tab 0 and false for tab 1.
                            if (index == 2) {
                                vpg_content.setCurrentItem(1);
                            } else {
                                if (index == 1) {
                                    SDEventManager.post(new EDealJump2GoodsDetail(false));
                                } else if (index == 0) {
                                    SDEventManager.post(new EDealJump2GoodsDetail(true));
                                }
                                vpg_content.setCurrentItem(0);
                            }
                        }
                    });
                    // Selecting tab 0 here runs the listener above, so the first page opens and
                    // posts EDealJump2GoodsDetail(true).
                    selectViewManager.setSelected(0, true);
                    iv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            D2DServiceDetailModel.ServiceInfoBean service_info = model.getService_info();
                            if (service_info != null) {
                                UmengSocialManager.openShare(service_info.getShare_title(), service_info.getShare_content(),
                                        service_info.getShare_img(), service_info.getShare_url(), D2DServiceDetailActivity.this, null);
                            }
                        }
                    });
                    String is_collect = model.getIs_collect();
                    collect_count = model.getCollect_count();
                    // Only "1" sets the flag to true, and this branch never sets it back to false;
                    // initBottomBar has already set it through setIsCollect.
                    if ("1".equals(is_collect)) {
                        isCollect = true;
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
                // Runs after success or error, so the progress dialog shown at the start is always
                // closed.
                dismissProgressDialog();
            }
        });


    }

    private void requestCommentData() {
        // Asks for the first page of comments and posts the result on the event bus as
        // EInitComment for subscribers.
        CommonInterface.requestD2DServiceComments(dataId, locationId, 1, new AppRequestCallback<CommentServiceModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                SDEventManager.post(new EInitComment(actModel));
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });

    }

    public SDSelectViewManager getSelectViewManager() {
        return selectViewManager;
    }

    private void initTitle() {
        // The views are inflated without a parent, so full-width layout params are set on them by
        // hand.
        View titleViewMiddle = getLayoutInflater().inflate(R.layout.include_title_middle_goods_detail, null);
        View titleRight = getLayoutInflater().inflate(R.layout.include_title_right_goods_detail, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewMiddle.setLayoutParams(params);
        titleRight.setLayoutParams(params);

        tab_goods = (SDTabUnderline) titleViewMiddle.findViewById(R.id.tab_goods);
        tab_detail = (SDTabUnderline) titleViewMiddle.findViewById(R.id.tab_detail);
        tab_comment = (SDTabUnderline) titleViewMiddle.findViewById(R.id.tab_comment);

        iv_share = (ImageView) titleRight.findViewById(R.id.iv_share);
        iv_more = (ImageView) titleRight.findViewById(R.id.iv_more);

        title.setCustomViewMiddle(titleViewMiddle);
        title.setCustomViewRight(titleRight);

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(D2DServiceDetailActivity.this);
                }
                // The dialog is reused, but each tap reloads its data and resets its listeners.
                // This activity is its refresh listener, so refresh below relaunches the screen.
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(D2DServiceDetailActivity.this);
                // Passes the current collect state and count so the dialog can show them.
                titleDialog.showIvColoect(isCollect, collect_count);
                titleDialog.showIvShare();
                titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener() {
                    @Override
                    public void onClickCollect() {
                        // Uses the same add-or-cancel choice as the bottom collect tab.
                        if (isCollect) {
                            initCancelCollectDialog().showCenter();
                        } else {
                            requestCollect();
                        }
                    }

                    @Override
                    public void onClickShare() {
                        // The share choice works only after the detail has loaded, and it closes
                        // the dialog before opening the share panel.
                        if (model!= null) {
                            if (titleDialog != null) {
                                titleDialog.dismiss();
                            }

                            D2DServiceDetailModel.ServiceInfoBean service_info = model.getService_info();
                            if (service_info != null) {
                                UmengSocialManager.openShare(service_info.getShare_title(), service_info.getShare_content(),
                                        service_info.getShare_img(), service_info.getShare_url(), D2DServiceDetailActivity.this, null);
                            }
                        }
                    }
                });
                titleDialog.showTop();
            }
        });

    }

    /**
     * @function 控制切换 Fragment
     */
    private void initSDViewPager() {
        // A limit of 2 keeps both pages alive. The two empty strings only set the page count to
        // two.
        vpg_content.setOffscreenPageLimit(2);
        List<String> strings = new ArrayList<>();
        strings.add("");
        strings.add("");
        // Pages change through setCurrentItem in the tab listener set in requestData.
        vpg_content.setLocked(true);
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new PagerAdapter(strings, this, getSupportFragmentManager());
        vpg_content.setAdapter(pagerAdapter);
    }

    // 初始化标签
    private void initTabs() {
        // The tab order added here (goods, detail, comment) gives the indexes 0, 1 and 2 used by
        // the selection listener and EDealSelectTab.
        selectViewManager = new SDSelectViewManager<SDTabUnderline>();
        initTab(tab_goods, "商品");
        initTab(tab_detail, "详情");
        initTab(tab_comment, "评价");
        ArrayList<SDTabUnderline> list = new ArrayList<SDTabUnderline>();
        list.add(tab_goods);
        list.add(tab_detail);
        list.add(tab_comment);
        selectViewManager.setItems(list);
    }

    private void initTab(SDTabUnderline tab, String titleText) {
        if (tab != null) {
            tab.setTextTitle(titleText);
            // The underline is transparent when normal and takes the main color when selected. The
            // title changes color but keeps the same size in both states.
            tab.getViewConfig(tab.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(R.color.main_color);
            tab.getViewConfig(tab.mTvTitle).setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                    .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                    .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title))
                    .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title));
        }
    }

    static final class PagerAdapter extends SDFragmentPagerAdapter<String> {

        /**
         * Both fragments are created once in the constructor, and getItemFragment returns the same
         * instance for a position each time. This lets requestData set arguments on the instances
         * the pager shows.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(List<String> listModel, Activity activity, FragmentManager fm) {
            super(listModel, activity, fm);
            D2DServiceDetailFragment fragmentGoodsDetail = new D2DServiceDetailFragment();
            DealCommentFragment dealCommentFragment = new DealCommentFragment();
            fragments.add(fragmentGoodsDetail);
            fragments.add(dealCommentFragment);
        }

        @Override
        public Fragment getItemFragment(int position, String model) {
            return fragments.get(position);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView ensures the layout's views exist when the fields are
        // bound.
        ButterKnife.bind(this);
    }

    public void onEventMainThread(ECollect event) {
        // Keeps the local flag in step with results posted by the cancel-collect flow.
        isCollect = event.isCollect();
    }

    public void onEventMainThread(ECommonEvent event) {
        // Events with empty text or null data are ignored, and only type 2 is handled. Its data is
        // read as a map with "year", "date" and "time" keys.
        if (TextUtils.isEmpty(event.getText())) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        if (event.getType() == 2) {
            //获取时间
            Map<String, String> bean =  (HashMap) event.getData();
            reservedDate = bean.get("year") + "-" + bean.get("date");
            reservedTimeId = bean.get("time");

        }
    }

    public void onEventMainThread(EDealSelectTab event) {
        int index = event.getTabIndex();
        // Indexes outside 0 to 2 are ignored, so an out-of-range event cannot select a missing
        // tab.
        if (index >= 0 && index < selectViewManager.getItems().size()) {
            selectViewManager.setSelected(index, true);
        }
    }

    public void onEventMainThread(ERefreshGoodsDetail event) {
        // Reloads by closing this screen and starting a new one with the same id and location.
        finish();
        start(dataId ,locationId ,this);
    }

    @Override
    public void refresh() {
        // Same relaunch as the ERefreshGoodsDetail handler; the "more" dialog calls it through the
        // refresh listener set in initTitle.
        finish();
        start(dataId ,locationId ,this);
    }
}
