/*
 * Shows a combination of goods headed by the main deal, lets the user check items and pick their
 * specs, keeps a running total and sends the checked set to the cart. requestData loads the
 * combination, puts the main deal at position 0 and gives one shared list to the adapter and both
 * select managers. Check and spec events from the list arrive through the onEventMainThread
 * handlers, which update selectedIds, deal_attr and each item's price before updatePrice
 * recomputes the total. The done button checks specs through initParams before requestCommit runs.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.BestCombinationAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ECombinationCheck;
import com.raltedex.o2o.event.ECombinationSpec;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BestCombinationActivity extends BaseMoreTitleActivity {

    @BindView(R.id.gv_items)
    SDGridLinearLayout gvItems;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * Id of the deal whose combination is shown, read from the "extra_data_id" extra and reused by
     * refresh to relaunch the same screen.
     */
    private String data_id;

    private BestCombinationModel model;
    private BestCombinationAdapter adapter;
    /**
     * Tracks which list positions are checked; its items are the same list the adapter shows, so
     * its indexes match adapter rows.
     */
    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mCheckSelectManager;

    /**
     * Ids of checked goods sent on commit; the main deal's id is added when data loads, and
     * checking an item skips ids already present.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Latest spec event for each list position, kept even after an uncheck so that checking the
     * item again can restore its chosen specs.
     */
    private SparseArray<ECombinationSpec> states = new SparseArray<>();

    /**
     * Maps a goods id to its chosen specs, attribute id to spec id; an entry exists only while an
     * item has every spec picked and is not unchecked.
     */
    private Map<String, Map<String, String>> deal_attr = new TreeMap<>();

    /**
     * Rebuilt on each done tap from deal_attr, holding entries for the checked items only.
     */
    private Map<String, Map<String, String>> select_deal_attr = new TreeMap<>();

    private List<BestCombinationModel.RelateDataBean.GoodsListBean> goodsListBeen = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();

    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean>
            mAllSpecsSelectManager;

    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;

    /**
     * Result of the last initParams pass; starts true.
     */
    private boolean allCheckedBeingSelectedSpecs = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setContentView(R.layout.act_best_combination);

        data_id = getIntent().getStringExtra("extra_data_id");
        initTitle();
        initData();
        requestData();
    }

    /**
     * Launches the screen for the given deal id, passed under the same extra key that init reads.
     */
    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, BestCombinationActivity.class);
        i.putExtra("extra_data_id", data_id);
        oldActivity.startActivity(i);
    }

    @Override
    public void refresh() {
        // Reloads by closing this screen and launching a fresh one for the same deal, so the goods
        // list and all selections start empty again.
        finish();
        start(this,data_id);
    }

    private void initTitle() {
        title.setMiddleTextTop("最佳组合");
    }

    private void initData() {
        mCheckSelectManager = new SDSelectManager<>();
        mCheckSelectManager.setMode(SDSelectManager.Mode.MULTI);

        mAllSpecsSelectManager = new SDSelectManager<>();
        mAllSpecsSelectManager.setMode(SDSelectManager.Mode.MULTI);

    }

    /**
     * Builds the adapter only for a non-empty list, and needs model to be set first because it
     * reads the stock data from it; items show in a single column.
     */
    private void setList(List<BestCombinationModel.RelateDataBean.GoodsListBean> listBeen) {
        if (listBeen != null && listBeen.size() > 0) {
            adapter = new BestCombinationAdapter(listBeen, this);
            adapter.setDeal_attr_stock_json(model.getDeal_attr_stock_json());
            gvItems.setColNumber(1);
            gvItems.setAdapter(adapter);
        }
    }

    protected void requestData() {
        showProgressDialog("");
        // The progress dialog shown here is closed in onFinish.
        CommonInterface.requestBestCombination(data_id, new AppRequestCallback<BestCombinationModel>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk() && actModel.getRelate_data() != null) {
                    model = actModel;

                    // The main deal arrives as a subject rather than a goods item, so its fields
                    // are copied into a new goods item that leads the list.
                    BestCombinationModel.RelateDataBean.SubjectBean subjectBean =
                            actModel.getRelate_data().getSubject();
                    BestCombinationModel.RelateDataBean.GoodsListBean defCheckedItem =
                            new BestCombinationModel.RelateDataBean.GoodsListBean();
                    defCheckedItem.setId(subjectBean.getId());
                    defCheckedItem.setName(subjectBean.getName());
                    defCheckedItem.setDeal_attr(subjectBean.getDeal_attr());
                    defCheckedItem.setMax_bought(subjectBean.getMax_bought());
                    defCheckedItem.setUser_min_bought(subjectBean.getUser_min_bought());
                    defCheckedItem.setUser_max_bought(subjectBean.getUser_max_bought());
                    defCheckedItem.setIcon(subjectBean.getIcon());
                    defCheckedItem.setF_current_price(subjectBean.getF_current_price());

                    // Position 0 is the main deal and the related goods follow; both select
                    // managers get this same list, so an event position refers to the same item
                    // everywhere.
                    goodsListBeen.add(0, defCheckedItem);
                    goodsListBeen.addAll(actModel.getRelate_data().getGoodsList());
                    setList(goodsListBeen);
                    mCheckSelectManager.appendItems(goodsListBeen, true);
                    // The main deal starts checked and its id is recorded, so the first total
                    // already includes its price.
                    mCheckSelectManager.setSelected(0, true);
                    selectedIds.add(defCheckedItem.getId());
                    mAllSpecsSelectManager.appendItems(goodsListBeen, true);
                    mAllSpecsSelectManager.setSelected(0, true);

                    updatePrice();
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

    private void requestCommit() {
        CommonInterface.requestBestCombinationCommit(selectedIds, deal_attr,
                new AppRequestCallback<BaseActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // Only a status of 1 opens the shopping cart.
                        if (baseActModel.getStatus() == 1) {
                            //加载购物车
                            ShopCartActivity.start(BestCombinationActivity.this);
                        }
                    }
                });
    }

    /**
     * Copies the checked items' specs into select_deal_attr and sets allCheckedBeingSelectedSpecs
     * false at the first checked item that has attributes but not every spec picked; items without
     * attributes pass. With nothing checked the loop does not run and the flag keeps its last
     * value.
     */
    private void initParams() {
        select_deal_attr.clear();
        // The loop counts the selected indexes but reads the selected items, so both lists must
        // have the same length.
        for (int m = 0; m < mCheckSelectManager.getSelectedIndexs().size(); m++) {
            BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean =
                    mCheckSelectManager.getSelectedItems().get(m);
            select_deal_attr.put(goodsListBean.getId(), deal_attr.get(goodsListBean.getId()));
            //检测所选组合的商品是否也都选择了规格
            if (!goodsListBean.isAllSpecsSelect() && goodsListBean.getDeal_attr() != null
                    && goodsListBean.getDeal_attr().size() != 0) {
                allCheckedBeingSelectedSpecs = false;
                break;
            } else {
                allCheckedBeingSelectedSpecs = true;
            }
        }
    }

    /**
     * Stores the event by position before applying it, so a later re-check can replay it.
     */
    public void onEventMainThread(ECombinationSpec event) {
        states.put(event.getPosition(), event);
        updateState(event);
    }

    public void onEventMainThread(ECombinationCheck event) {
        //勾选组合的商品
        int index = event.getCheckedIndex();

        if (event.isChecked()) {
            mCheckSelectManager.setSelected(index, true);
            if (!selectedIds.contains(mCheckSelectManager.getItems().get(index).getId()))
                selectedIds.add(mCheckSelectManager.getItems().get(index).getId());
            // Checking again takes back the specs still chosen in the item's dialog, which
            // unchecking dropped.
            if (states.get(index) != null)
                updateState(states.get(index));
        } else {
            // Unchecking drops the item's specs and id, but its entry in states and its spec price
            // stay on the item.
            mCheckSelectManager.setSelected(index, false);
            deal_attr.remove(mCheckSelectManager.getItems().get(index).getId());
            selectedIds.remove(mCheckSelectManager.getItems().get(index).getId());
        }
        updatePrice();
    }

    /**
     * Finds the item at the event's position and either records its chosen specs and price or
     * clears them; a position outside the list changes nothing but the total.
     */
    private void updateState(ECombinationSpec event) {
        for (int i = 0; i < mCheckSelectManager.getItems().size(); i++) {
            if (i == event.getPosition()) {
                BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean =
                        mCheckSelectManager.getItems().get(i);
                if (event.isHasSelectedAll()) {
                    TextView tvPrice = adapter.getTxtPriceList().get(i);
                    // Shows the spec price with a fixed quantity of one; a new price of 12.5 gives
                    // "¥12.5x1".
                    SDViewBinder.setTextView(tvPrice, "¥" + event.getNewPrice() + "x" + 1);
                    goodsListBean.setAllSpecsSelect(true);
                    goodsListBean.setNewPrice(event.getNewPrice());
                    Map<String, String> select_attr = new TreeMap<>();
                    // Pairs the j-th chosen spec with the item's j-th attribute, so the event's
                    // spec array must follow the order of getDeal_attr and be no longer than it.
                    for (int j = 0; j < event.getSelectedSpec().length; j++) {
                        DealDetailActModel.DealAttrBean dealAttrBean =
                                goodsListBean.getDeal_attr().get(j);
                        select_attr.put(dealAttrBean.getId(), event.getSelectedSpec()[j].getId());
                    }
                    deal_attr.put(goodsListBean.getId(), select_attr);
                } else {
                    goodsListBean.setAllSpecsSelect(false);
                    // Zero makes updatePrice fall back to the item's current price.
                    goodsListBean.setNewPrice(0);
                    deal_attr.remove(goodsListBean.getId());
                }
                break;
            }
        }
        updatePrice();
    }

    /**
     * Sums the checked items, using the spec price when it is above zero and otherwise the parsed
     * current price; a spec price of 12.5 plus a current price of "8" gives 20.5.
     */
    private void updatePrice() {
        double price = 0;
        for (int i = 0; i < mCheckSelectManager.getSelectedItems().size(); i++) {
            BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean =
                    mCheckSelectManager.getSelectedItems().get(i);
            if (goodsListBean.getNewPrice() > 0) {
                price += goodsListBean.getNewPrice();
            } else {
                price += Double.parseDouble(goodsListBean.getF_current_price());
            }

        }
        tvTotalPrice.setText(SDNumberUtil.getFormatedPrice(String.valueOf(price)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // initParams must run first because it sets the flag checked on the next line.
        initParams();
        if (allCheckedBeingSelectedSpecs) requestCommit();
        else SDToast.showToast("选择商品属性");
    }
}
