/*
 * Shows the shopping cart. It loads the cart list from the server and splits out the store whose
 * id is "disable" as invalid goods. The remaining stores go to a store adapter, and their goods
 * rows report back through the onEventMainThread handlers. Each check or uncheck event files the
 * goods under a "storeIndex_goodsIndex" key in either the selected or the unselected map and key
 * list, and the bottom bar total and button label are then worked out again from the selected
 * side. The right title item's text is the mode flag: "编辑全部" means checkout mode and "完成" means
 * edit mode, and the bottom button reads its own label to choose between submitting the selection
 * and deleting it behind a confirm dialog. A cart response with a status other than 1, or with no
 * stores, switches to the empty view, which loads recommended goods instead.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CartGetYouHuiAdapter;
import com.raltedex.o2o.adapter.CartRecommendGoodsAdapter;
import com.raltedex.o2o.adapter.ShopCartAdapter;
import com.raltedex.o2o.adapter.ShopCartGoodsAdapter;
import com.raltedex.o2o.adapter.ShopCartInvalidGoodsAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.event.EShopCartDelete;
import com.raltedex.o2o.event.EShopCartSpecsChange;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.CartYouHuiActModel;
import com.raltedex.o2o.model.EShopCartItem;
import com.raltedex.o2o.model.ShopCartCommitModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.utils.JsonUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseTitleActivity {

    @BindView(R.id.grid_ll_invalid_list)
    SDGridLinearLayout gridLlInvalidList;
    @BindView(R.id.ll_invalid_container)
    LinearLayout llInvalidContainer;
    @BindView(R.id.grid_ll_list)
    SDGridLinearLayout gridLlList;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_price_freight)
    LinearLayout llPriceFreight;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;
    @BindView(R.id.tv_clean_all)
    TextView tvCleanAll;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.rl_bottombar)
    RelativeLayout rlBottombar;
    @BindView(R.id.fl_empty_cart)
    FrameLayout flEmptyCart;
    @BindView(R.id.fl_not_empty)
    FrameLayout flNotEmpty;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;

    //===================data ref======================
    private ShopCartListActModel model;//请求购物车列表结果数据

    /**
     * Its items are the valid stores in list order, so an index here matches an entry of
     * storeIndexs and the first half of each goods key.
     */
    private SDSelectManager<ShopCartListActModel.CartListBean> selectManager;//商家商品是否选中管理（因为每个商家下面有多个商品）

    private SDDialogConfirm infoDialog;// 错误信息提示
    private SDDialogConfirm deleteDialog;//删除dialog
    private SDDialogConfirm invalidDeleteDialog;//清空失效dialog


    //购物车商品是否选中
    private Map<String, ShopCartCommitModel> selectItems = new HashMap<>();// 结算要提交的数据

    /**
     * Both maps are keyed by the "storeIndex_goodsIndex" strings from getStrStoreIndex_GoodsIndex;
     * the event handlers keep any goods key in at most one of the two maps.
     */
    private Map<String, ShopCartCommitModel> unSelectItems = new HashMap<>();//非结算集合

    /**
     * selects and unSelects are rebuilt by initCommitParams just before each checkout and sent
     * with it.
     */
    private List<ShopCartCommitModel> selects = new ArrayList<>();// 结算选中的集合

    private List<ShopCartCommitModel> unSelects = new ArrayList<>();// 未被选中添加到购物车的集合

    /**
     * selectKeys and unSelectKeys mirror the keys of the two maps in the order they were added;
     * updateBottomBar and initCommitParams walk these lists rather than the maps.
     */
    private List<String> selectKeys = new ArrayList<>();//被选中选择的key

    private List<String> unSelectKeys = new ArrayList<>();//未被选中的key

    /**
     * Index of every valid store, filled in setData and passed to adapter.setStyle whenever all
     * stores must change style together.
     */
    private List<Integer> storeIndexs = new ArrayList<>();
    /**
     * Holds at most one cart id, the goods from the last single-delete event.
     */
    private ArrayList<Integer> mSingleDeleteGoodsId = new ArrayList();  //删除单个商品

    private ArrayList<Integer> mMultDeleteGoodsIds = new ArrayList(); //删除选中的多个商品

    private List<int[]> mDeleteStoreIndex_GoodsIndexs = new ArrayList();

    /**
     * Store and goods index of the goods awaiting a single delete; null when no single delete is
     * pending.
     */
    private int[] mDeleteStoreIndex_GoodsIndex; //待删除的单个index

    private boolean isMultGoodsDelete = false;//是否是多个商品删除

    /**
     * Status from the last failed checkout that carried a message; the info dialog's confirm
     * button reads it.
     */
    private int user_status = 0;

    //========================adapter========================
    private ShopCartAdapter adapter;
    private ShopCartInvalidGoodsAdapter invalidGoodsAdapter;//失效商品adapter

    private int selectCount;//选中数量
    private int goodsTotalNum;
    private CartGetYouHuiAdapter getYouHuiAdapter;//优惠列表adapter
    private List<CartYouHuiActModel.ListBean> youhuiList;//优惠列表返回的集合
    private ListDialog listDialog;//优惠列表dialog

    /**
     * Closes a message dialog left open when this screen was covered, for example by the bind
     * mobile screen its confirm button starts, so it is not still showing on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    /**
     * Does nothing when given a null activity; otherwise opens the cart with no extras, since all
     * data is fetched after creation.
     */
    public static void start(Activity act) {
        if (act != null) {
            Intent intent = new Intent(act, ShopCartActivity.class);
            act.startActivity(intent);
        }
    }

    /**
     * Sets the layout and title and puts the store-level select manager into multi mode, so
     * several stores can be selected at once; setData later fills it with the store list.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_cart);
        initTitle();

        selectManager = new SDSelectManager<>();
        selectManager.setMode(SDSelectManager.Mode.MULTI);

    }

    /**
     * ButterKnife binds the annotated views by id here, before initData starts the cart request
     * whose callbacks write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        requestCartList();
    }


    /**
     * 请求购物车列表
     */
    private void requestCartList() {
        // The progress dialog is dismissed in both onSuccess and onFinish, while onError leaves
        // the screen as it is. Only status 1 counts as a loaded cart: the bottom bar is shown, and
        // the right item is reset to "编辑全部", the text that onCLickRight and updateBottomBar read
        // as checkout mode, before setData builds the lists. Any other status goes to the empty
        // view.
        showProgressDialog("");
        CommonInterface.requestCartList(new AppRequestCallback<ShopCartListActModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (baseActModel.getStatus() == 1) {
                    model = (ShopCartListActModel) baseActModel;
                    SDViewUtil.show(rlBottombar);
                    //更新右侧图标
                    title.getItemRight(0)
                            .setTextTop("编辑全部")
                            .setTextTopSize(14)
                            .setTextTopColor(R.color.text_item_content);
                    //初始化数据
                    setData();
                } else {
                    showEmpty(true);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }


    //初始化title
    private void initTitle() {
        // One right item is created; its top text is set later and serves as the edit-mode flag.
        title.setMiddleTextTop("购物车");
        title.initRightItem(1);
    }

    /**
     * 右上角title点击
     */
    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        // Toggles the whole list between checkout mode and edit mode by reading the right item's
        // current text. Entering edit mode hides the total, calls updateBtnState(true) even when
        // nothing is checked, and relabels the button as delete. Leaving edit mode restores the
        // total and the checkout label. Both labels carry the selected count; for example, three
        // checked goods give "删除(3)" or "结算(3)". Every store is restyled through storeIndexs.
        super.onCLickRight_SDTitleSimple(v, index);

        String txt = title.getItemRight(0).getmTvTop().getText().toString();
        if (txt.equals("编辑全部")) {
            SDViewUtil.hide(llTotalPrice); // 隐藏总价和运费
            updateBtnState(true);//更新Botton状态(激活)
            title.getItemRight(0).setTextTop("完成");//切换成完成
            adapter.setAllEdited(true); //整个适配器都进入编辑状态
            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.EDITED, true, null, null, storeIndexs);
            StringBuilder sb = new StringBuilder();
            sb.append("删除").append("(").append(selectItems.size()).append(")");
            SDViewBinder.setTextView(btnDone, sb.toString());
        } else if (txt.equals("完成")) {
            SDViewUtil.show(llTotalPrice);
            title.getItemRight(0).setTextTop("编辑全部");
            adapter.setAllEdited(false);
            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_EDITED, true, null, null, storeIndexs);
            StringBuilder sb = new StringBuilder();
            sb.append("结算").append("(").append(selectItems.size()).append(")");
            SDViewBinder.setTextView(btnDone, sb.toString());
        }
    }

    /**
     * 初始化适配器等
     */
    private void setData() {
        //商品总数
        goodsTotalNum = Integer.parseInt(model.getTotal_data().getTotal_num());
        //购物车列表集合
        List<ShopCartListActModel.CartListBean> cartListBeen = model.getCart_list();
        // total_num is parsed with Integer.parseInt, which throws on any text that is not a whole
        // number. The store with id "disable" holds goods that can no longer be bought. It gets
        // its own single-column list, its own clear-all button and its own confirm dialog. It is
        // also removed from cartListBeen, so that the main adapter, the select manager and
        // storeIndexs only see valid stores.
        if (cartListBeen != null && cartListBeen.size() > 0) {
            for (int i = 0; i < cartListBeen.size(); i++) {
                ShopCartListActModel.CartListBean listBean = cartListBeen.get(i);
                //id为disable的是失效商品
                if (listBean.getId() != null && listBean.getId().equals("disable")) {
                    //显示失效商品数据
                    SDViewUtil.show(gridLlInvalidList);//显示失效商品列表
                    SDViewUtil.show(llInvalidContainer);//显示失效商品列表容器
                    //构建失效商品适配器
                    invalidGoodsAdapter = new ShopCartInvalidGoodsAdapter(listBean.getList(), this);
                    //从集合总数删除这个失效数据
                    cartListBeen.remove(listBean);
                    //设置失效商品列表数据
                    gridLlInvalidList.setColNumber(1);
                    gridLlInvalidList.setAdapter(invalidGoodsAdapter);
                    initInvalidDeleteDialog();
                    //清空失效商品点击
                    tvCleanAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invalidDeleteDialog.show();
                        }
                    });
                }
            }
            // The check-all box and bottom button are wired only when there are stores; their
            // handlers use adapter and deleteDialog, which are built below.
            initClick();

            //所有商家默认选中，记录全部商家的index
            SDSelectManager<ShopCartListActModel.CartListBean> tmp = new SDSelectManager<>();
            // A throwaway manager with every store selected yields the index of each store; with
            // three valid stores, storeIndexs becomes [0, 1, 2]. storeIndexs is appended to here
            // and never cleared.
            tmp.setMode(SDSelectManager.Mode.MULTI);
            tmp.appendItems(cartListBeen, true);
            tmp.selectAll();
            storeIndexs.addAll(tmp.getSelectedIndexs());

            // A click on a store item loads the coupon list for that store's id.
            adapter = new ShopCartAdapter(cartListBeen, this);
            adapter.setItemClickListener(new SDAdapter.ItemClickListener<ShopCartListActModel.CartListBean>() {
                @Override
                public void onClick(int position, ShopCartListActModel.CartListBean item, View view) {
                    requestYouHuiList(item);
                }
            });

            gridLlList.setColNumber(1);
            // selectManager gets the same list object as the adapter, so store index i means the
            // same store in both, and the event handlers address stores by that index.
            gridLlList.setAdapter(adapter);
            //设置选中管理的数据
            selectManager.setItems(cartListBeen);
            // 初始化删除弹出框
            initDeleteDialog();


        } else {
            showEmpty(true);
        }
    }

    /**
     * 优惠请求
     */
    private void requestYouHuiList(ShopCartListActModel.CartListBean item) {
        // The coupon dialog and its adapter are built on the first successful response and reused
        // afterwards; later calls only swap the adapter's data. Picking a coupon in the dialog
        // sends a claim request for it. The dialog title is the store's supplier name, and the
        // progress dialog is dismissed only in onSuccess.
        showProgressDialog("");
        CommonInterface.requestCartYouHuiList(item.getId(), new AppRequestCallback<CartYouHuiActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    youhuiList = actModel.getList();
                    //设置dialog数据和监听
                    if (listDialog == null) {
                        listDialog = new ListDialog(ShopCartActivity.this);
                        getYouHuiAdapter = new CartGetYouHuiAdapter(youhuiList, ShopCartActivity.this);
                        listDialog.setAdapter(getYouHuiAdapter, new SDAdapter.ItemClickListener<CartYouHuiActModel.ListBean>() {
                            @Override
                            public void onClick(int position, CartYouHuiActModel.ListBean item, View view) {//点击dialog条目
                                requestGetYouHui(item);
                            }
                        });

                    } else {
                        getYouHuiAdapter.setData(youhuiList);
                    }
                }
                //显示优惠列表dialog
                if (listDialog != null) {
                    listDialog.setTitle(item.getSupplier_name());
                    listDialog.showBottom(true);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }


    /**
     * 领取优惠券请求
     */
    private void requestGetYouHui(CartYouHuiActModel.ListBean model) {
        // Claims one coupon by its id. An ok response closes the coupon dialog; any other response
        // leaves it open with the list unchanged.
        CommonInterface.requestCartGetYouHui(model.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    if (listDialog != null) {
                        listDialog.dismiss();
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
            }
        });
    }


    /**
     * 初始化不绑定手机dialog
     */
    private void initInfoDialog() {
        // Builds a single-button message dialog: cancel and title are hidden, and the content is a
        // centred 50dp line whose text requestCommit sets before each show. Confirm opens
        // BindMobileActivity only when the last commit returned status -2; for any other status
        // the listener does nothing.
        if (infoDialog == null) {
            infoDialog = new SDDialogConfirm(this);
        }
        infoDialog.tv_cancel.setVisibility(View.GONE);
        infoDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        infoDialog.getTv_title().setVisibility(View.GONE);
        infoDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        infoDialog.tv_content.setGravity(Gravity.CENTER);
        infoDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {

            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                if (user_status == -2) {//未绑定
                    Intent intent = new Intent(ShopCartActivity.this, BindMobileActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }


    /**
     * 删除失效商品弹出框
     */
    private void initInvalidDeleteDialog() {
        // Created once per instance and then reused; confirming sends the invalid goods ids for
        // deletion through requestInvalidDeleteItem.
        if (invalidDeleteDialog == null) {
            invalidDeleteDialog = new SDDialogConfirm(this);
        }
        invalidDeleteDialog.setTextContent("您确定要清空失效商品吗？");
        invalidDeleteDialog.setTextColorCancel(getResources().getColor(R.color.text_title));
        invalidDeleteDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        invalidDeleteDialog.getTv_title().setVisibility(View.GONE);
        invalidDeleteDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        invalidDeleteDialog.tv_content.setGravity(Gravity.CENTER);
        invalidDeleteDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {

            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                requestInvalidDeleteItem();
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }

    /**
     * 初始化删除弹出框
     */
    private void initDeleteDialog() {
        // The same dialog serves single and multiple deletes. Each caller replaces its text before
        // showing it and also sets isMultGoodsDelete, which requestDeleteItem reads on confirm.
        if (deleteDialog == null) {
            deleteDialog = new SDDialogConfirm(this);
        }
        deleteDialog.setTextContent("确定要删除这个宝贝吗？");
        deleteDialog.setTextColorCancel(getResources().getColor(R.color.text_title));
        deleteDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        deleteDialog.getTv_title().setVisibility(View.GONE);
        deleteDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        deleteDialog.tv_content.setGravity(Gravity.CENTER);
        deleteDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {

            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                requestDeleteItem();
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }

    /**
     * 是否显示空购物车
     *
     * @param isShow
     */
    private void showEmpty(boolean isShow) {
        // The empty state hides the bottom bar and the edit item, so neither the mode switch nor
        // checkout can be reached, and it loads recommended goods to fill the page. The see-more
        // click both posts EIntentAppMain and starts MainActivity.
        if (isShow) {//购物车为空
            SDViewUtil.hide(rlBottombar);
            SDViewUtil.hide(title.getItemRight(0));//隐藏编辑按钮
            SDViewUtil.show(flEmptyCart);
            tvSeeMore.setOnClickListener(new View.OnClickListener() {//查看更多点击
                @Override
                public void onClick(View v) {
                    SDEventManager.post(new EIntentAppMain());
                    Intent intent = new Intent(ShopCartActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
            requestEmptyGoods();
        } else {
            title.getItemRight(0)
                    .setTextTop("编辑全部")
                    .setTextTopSize(14)
                    .setTextTopColor(R.color.text_item_content);
            SDViewUtil.hide(flEmptyCart);

        }
    }


    /**
     * 推荐商品请求
     */
    private void requestEmptyGoods() {
        // Recommended goods fill a two-column grid; only a response with status 1 sets its
        // adapter.
        showProgressDialog("");
        CommonInterface.requestCartGoodsRecommendList(new AppRequestCallback<CartRecommendListActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    CartRecommendGoodsAdapter adapter = new CartRecommendGoodsAdapter(actModel.getRef_list(), ShopCartActivity.this);
                    gridSuggestList.setColNumber(2);
                    gridSuggestList.setAdapter(adapter);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 初始化提交参数
     */
    private void initCommitParams() {
        // Rebuilds the two lists sent with a checkout from the key lists rather than the maps, so
        // goods are submitted in the order they were checked or unchecked; HashMap iteration keeps
        // no such order. Each key in selectKeys has an entry in selectItems, a pairing that the
        // EShopCartItem handler and requestDeleteItem maintain.
        selects.clear();
        unSelects.clear();
        for (String item : selectKeys) {
            selects.add(selectItems.get(item));
        }
        for (String item : unSelectKeys) {
            unSelects.add(unSelectItems.get(item));
        }
    }

    /**
     * 提交请求
     */
    private void requestCommit() {
        // Submits both the selected and the unselected goods. An ok response opens the wap cart
        // check page through AppRuntimeWorker. Otherwise, when the response has an info message,
        // its status is kept in user_status for the dialog's confirm button and the message is
        // shown. A failure with empty info shows nothing.
        initCommitParams();
        showProgressDialog("");
        CommonInterface.requestCommitCartGoods(new AppRequestCallback<BaseActModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    AppRuntimeWorker.jump2Wap(ShopCartActivity.this, "cart", "check", null);
                } else {
                    if (!TextUtils.isEmpty(actModel.getInfo())) {
                        user_status = actModel.getStatus();
                        if (infoDialog == null) {
                            initInfoDialog();
                        }
                        infoDialog.setTextContent(actModel.getInfo());
                        infoDialog.show();
                    }
                }
                dismissProgressDialog();
            }
        }, selects, unSelects);
    }


    /**
     * 请求清空失效商品
     */
    private void requestInvalidDeleteItem() {
        // Sends the ids that the invalid goods adapter reports. On status 1 the invalid section is
        // hidden, and when no valid store is left in the main adapter the empty view takes over.
        showProgressDialog("");
        CommonInterface.requestDeleteShopCartItem(invalidGoodsAdapter.getDeleteIds(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (baseActModel.getStatus() == 1) {//清空成功
                    SDViewUtil.hide(gridLlInvalidList);
                    SDViewUtil.hide(llInvalidContainer);

                    if (adapter.getListModel().size() == 0) {
                        showEmpty(true);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 请求删除商品（单个或选中的多个）
     */
    private void requestDeleteItem() {
        // isMultGoodsDelete, set by the bottom button or by the single-delete event, picks between
        // the queued ids of all checked goods and the one id from a row's delete event.
        showProgressDialog("");
        List<Integer> deleteIds;
        if (isMultGoodsDelete) {
            deleteIds = mMultDeleteGoodsIds;
        } else {
            deleteIds = mSingleDeleteGoodsId;
        }
        CommonInterface.requestDeleteShopCartItem(deleteIds, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (baseActModel.getStatus() == 1) {
                    List<ShopCartListActModel.CartListBean> cartListBeen = model.getCart_list();
                    if (!isMultGoodsDelete) {
                        if (mDeleteStoreIndex_GoodsIndex != null) {
                            // Example: a delete event for store 1, goods 2 yields the key "1_2".
                            // That key is dropped from both maps and both key lists and passed to
                            // the adapter as a one-item list.
                            List<String> index_index = new ArrayList<>();
                            String deleteKey = getStrStoreIndex_GoodsIndex(mDeleteStoreIndex_GoodsIndex);
                            index_index.add(deleteKey);
                            selectItems.remove(deleteKey);
                            unSelectItems.remove(deleteKey);
                            selectKeys.remove(deleteKey);
                            unSelectKeys.remove(deleteKey);
                            adapter.removeGoods(index_index);
                        }
                    } else {
                        // Every checked key is removed from the maps. removeGoods receives
                        // selectKeys itself, so that list is cleared only after the adapter has
                        // used it.
                        for (String s : selectKeys) {
                            selectItems.remove(s);
                            unSelectKeys.remove(s);
                            unSelectItems.remove(s);
                        }
                        adapter.removeGoods(selectKeys);
                        selectKeys.clear();
                    }

                    // The cart counts as empty when neither map holds any goods or the model's
                    // store list is null or empty.
                    if (selectItems.size() + unSelectItems.size() == 0 || cartListBeen == null || cartListBeen.size() == 0) {
                        showEmpty(true);
                    }

                }
                //重置删除相关的全局变量
                dismissProgressDialog();
                // This reset runs whatever the status, so queued ids are dropped even after a
                // failed delete. A multiple delete clears every queued id, and in both cases the
                // single-delete id and index are cleared.
                if (isMultGoodsDelete) {
                    mMultDeleteGoodsIds.clear();
                } else {
                    mMultDeleteGoodsIds.removeAll(mSingleDeleteGoodsId);// 其余选中的商品仍待删除
                }
                mSingleDeleteGoodsId.clear();
                mDeleteStoreIndex_GoodsIndex = null;


            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initClick() {
        // One listener serves both views. When ticked, check-all selects every store in
        // selectManager and restyles every store as checked through storeIndexs. When unticked, it
        // clears the selection and restyles every store as unchecked.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cb_all_check:
                        if (cbAllCheck.isChecked()) {
                            selectManager.selectAll();
                            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.CHECKED, true, true, true, storeIndexs);
                        } else {
                            selectManager.clearSelected();
                            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_CHECKED, true, false, true, storeIndexs);
                        }
                        break;

                    case R.id.btn_done:
                        // The label set by updateBottomBar or onCLickRight decides the action. A
                        // label containing "结算" checks out; any other label deletes all checked
                        // goods after the confirm dialog.
                        if (((String) btnDone.getText()).contains("结算")) {
                            requestCommit();
                        } else {
                            isMultGoodsDelete = true;
                            deleteDialog.setTextContent("确定要删除所选宝贝吗？");
                            deleteDialog.show();
                        }
                        break;
                }
            }
        };
        cbAllCheck.setOnClickListener(listener);
        btnDone.setOnClickListener(listener);
    }

    /**
     * 根据选中项更新选中状态
     *
     * @param eShopCartItem
     */
    private void updateCheckedState(int storeIndex, EShopCartItem eShopCartItem) {

        // Restyles only the store the event came from. CHECKED and REMOVE_GOODS share a path that
        // ticks the check-all box only when every store in selectManager is selected: 3 of 3 ticks
        // it, while 2 of 3 clears it. Any unchecked goods clears it at once. The bottom bar is
        // refreshed in every case, including a null style.
        List<Integer> targetStores = new ArrayList<>();
        targetStores.add(storeIndex);
        if (eShopCartItem.getItemStyle() != null) {
            switch (eShopCartItem.getItemStyle()) {
                case CHECKED:
                case REMOVE_GOODS:
                    adapter.setStyle(eShopCartItem.getItemStyle(), false, eShopCartItem.isAllGoodsChecked(), false, targetStores);
                    if (selectManager.getItems().size() == selectManager.getSelectedItems().size()) {
                        cbAllCheck.setChecked(true);
                    } else {
                        cbAllCheck.setChecked(false);
                    }
                    break;
                case UN_CHECKED:
                    adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_CHECKED, false, eShopCartItem.isAllGoodsChecked(), false, targetStores);
                    cbAllCheck.setChecked(false);
                    break;
                default:
                    break;
            }
        }
        updateBottomBar(eShopCartItem.isEdit());//更新结算状态
    }


    /**
     * 更新采购底部栏
     *
     * @param isEdited
     */
    private void updateBottomBar(boolean isEdited) {
        // Sums getNewPrice over the checked goods, walking selectKeys for selectItems.size()
        // steps, which relies on the two holding the same keys; goods at 12.5 and 30 give 42.5.
        // The title text picks the verb and the count follows it. No checked goods gives "结算(0)"
        // or "删除(0)" with the button disabled; two give "(2)" with it enabled.
        StringBuilder sb = null;
        double totalPrice = 0;

        for (int i = 0; i < selectItems.size(); i++) {
            ShopCartCommitModel commitModel = selectItems.get(selectKeys.get(i));
            totalPrice += commitModel.getNewPrice();
        }
        SDViewBinder.setTextView(tvPrice, SDNumberUtil.getFormatedPrice(55, String.valueOf(totalPrice)));// 设置价格
        // 设置按钮的文字是结算 还是删除
        sb = new StringBuilder();
        if (title.getItemRight(0).getmTvTop().getText().toString().contains("完成")) {
            sb.append("删除");
        } else {
            sb.append("结算");
        }
        if (selectItems.size() == 0) {
            updateBtnState(false);

            btnDone.setText(sb.append("(0)"));
        } else {
            updateBtnState(true);
            btnDone.setText(sb.append("(").append(selectItems.size()).append(")"));
        }
    }

    /**
     * 根据是否选中更新按钮状态
     *
     * @param isEnable
     */
    private void updateBtnState(boolean isEnable) {
        // The background colour changes together with the enabled state, so a disabled button also
        // looks inactive.
        btnDone.setEnabled(isEnable);
        if (isEnable) {
            SDViewUtil.setBackgroundColorResId(btnDone, R.color.main_color);
        } else {
            SDViewUtil.setBackgroundColorResId(btnDone, R.color.text_item_content);
        }
    }

    /**
     * 获取string类型的商家对应的商品类型 0_0
     */
    private String getStrStoreIndex_GoodsIndex(int[] ids) {
        // Turns a store and goods index pair into the map key, so {1, 2} becomes "1_2". A null
        // array or one whose length is not 2 gives an empty string, so all such events share that
        // one key.
        StringBuilder sb = new StringBuilder();
        if (ids != null && ids.length == 2) {
            sb.append(ids[0]).append("_").append(ids[1]);
        }
        return String.valueOf(sb);
    }

    /**
     * Reverses the key format: "1_2" gives {1, 2}. Empty text or text without an underscore gives
     * {0, 0}; parts after the second are ignored, and a non-numeric part makes parseInt throw.
     */
    public static int[] getIntStoreIndex_GoodsIndex(String ids) {
        int[] tmp = new int[2];
        if (!TextUtils.isEmpty(ids)) {
            if (ids.contains("_")) {
                String[] tmpStr = ids.split("_");
                tmp[0] = Integer.parseInt(tmpStr[0]);
                tmp[1] = Integer.parseInt(tmpStr[1]);
            }
        }
        return tmp;
    }


    /********************* event start **********************/
    public void onEventMainThread(EShopCartDelete event) {
        // Prepares a single delete from a row's delete event. Earlier single-delete state is
        // reset, and the row's index pair and goods id are stored for requestDeleteItem. The
        // dialog text is set back to the single-goods wording, which a multiple delete may have
        // replaced.
        isMultGoodsDelete = false;
        mDeleteStoreIndex_GoodsIndex = null;
        mSingleDeleteGoodsId.clear();

        mDeleteStoreIndex_GoodsIndex = event.getStoreIndex_goodsIndex();
        mSingleDeleteGoodsId.add(event.getGoodsId());
        deleteDialog.setTextContent("确定要删除这个宝贝吗？");
        deleteDialog.show();
    }

    /**
     * Each goods row's check change arrives here with its price, count, chosen attributes and
     * index pair. A checked row moves its key into selectItems and selectKeys and out of the
     * unselected side; an unchecked row does the reverse. This way each key sits on one side only
     * and neither key list holds duplicates. The store's own selection in selectManager follows
     * isAllGoodsChecked and is addressed by the store index ids[0].
     */
    public void onEventMainThread(EShopCartItem event) {
        ShopCartCommitModel model = new ShopCartCommitModel();
        model.setId(event.getId());
        model.setAttr(ShopCartCommitModel.getForamtAttrIds(event.getSelectAttrIds()));
        model.setAttr_str(ShopCartCommitModel.getForamtAttrStr(event.getAttr_str()));
        model.setNumber(event.getCount());
        model.setNewPrice(event.getNewPrice());
        Log.i("event", "obj:" + event + ",:" + JsonUtil.object2Json(event));
        int[] ids = event.getStoreIndex_goodsIndex();
        String storeIndex_GoodsIndex = getStrStoreIndex_GoodsIndex(ids);
        if (event.isCheck()) {//选中
            selectItems.put(storeIndex_GoodsIndex, model);
            // mMultDeleteGoodsIds holds server cart ids, not index keys. It is the list sent when
            // several goods are deleted, so it follows the check state of each goods line: each
            // checked line once, though edit mode posts its check again.
            if (!mMultDeleteGoodsIds.contains(Integer.valueOf(event.getId()))) {
                mMultDeleteGoodsIds.add(Integer.parseInt(event.getId()));
            }
            if (!selectKeys.contains(storeIndex_GoodsIndex)) {
                selectKeys.add(storeIndex_GoodsIndex);
            }

            unSelectItems.remove(storeIndex_GoodsIndex);
            unSelectKeys.remove(storeIndex_GoodsIndex);

        } else {//取消选中
            // The cart id is removed as an Integer object, so the list removes that value; passing
            // a plain int would remove by position instead.
            mMultDeleteGoodsIds.remove(Integer.valueOf(Integer.parseInt(event.getId())));
            selectItems.remove(storeIndex_GoodsIndex);
            selectKeys.remove(storeIndex_GoodsIndex);

            unSelectItems.put(storeIndex_GoodsIndex, model);
            if (!unSelectKeys.contains(storeIndex_GoodsIndex)) {
                unSelectKeys.add(storeIndex_GoodsIndex);
            }
        }
        //判断商品状态
        if (event.isAllGoodsChecked()) {
            selectManager.setSelected(ids[0], true);
        } else {
            selectManager.setSelected(ids[0], false);
        }
        //更新UI
        updateCheckedState(ids[0], event);
    }

    /**
     * After a spec change in a row, the new stock is written into that goods' state model, found
     * by store and goods index in the model's cart list. Only that store is then redrawn with the
     * default style.
     */
    public void onEventMainThread(EShopCartSpecsChange event) {
        List<Integer> ids = new ArrayList<>();
        ids.add(event.getStoreIndex());
        ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = model.getCart_list().get(event.getStoreIndex()).getList().get(event.getGoodsIndex()).getGoodsStateModel();
        if (goodsStateModel != null) {
            goodsStateModel.setStock(event.getStock());
        }
        adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.DEFALUT, true, null, null, ids);
    }
    /********************* event end **********************/

}
