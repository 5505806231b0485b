/*
 * Lists the goods of a best-combination offer, drawing the first item as the main product and
 * making the rest selectable. A multi-select manager built over the same list records which
 * positions are checked. Each checkbox carries two tags: a plain 1 or 2 for unchecked or checked,
 * and one keyed by R.id.cb_check that says whether the item has specs. Tapping a checkbox flips
 * both its tag and the manager, then posts an ECombinationCheck event. Items with specs open a
 * spec dialog from the select-attribute text, and each row's price view is recorded by position
 * for totals.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.ECombinationCheck;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * 最佳组合
 */
public class BestCombinationAdapter extends SDSimpleAdapter<BestCombinationModel.RelateDataBean.GoodsListBean> {

    /**
     * Built over the adapter's own list in the constructor, so its positions match adapter
     * positions.
     */
    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mMultSelectManager = new SDSelectManager<>();
    /**
     * Read each time a row is bound and passed to that row's spec dialog, so it must be set before
     * the rows that need it are bound.
     */
    private String deal_attr_stock_json;
    public static final int HAS_SPECS = 3;// 有规格
    public static final int NO_SPECS = 4;// 没有规格
    /**
     * Keeps the price TextView most recently bound at each position, for callers that total
     * prices; a position whose view was reused for another has none.
     */
    private SparseArray<TextView> txtPriceList = new SparseArray<>();

    public BestCombinationAdapter(List<BestCombinationModel.RelateDataBean.GoodsListBean> listModel, Activity activity) {
        super(listModel, activity);
        this.mMultSelectManager.setMode(SDSelectManager.Mode.MULTI);
        this.mMultSelectManager.setItems(listModel);
    }

    /**
     * Only rows bound after this call pass the new JSON to their dialogs.
     */
    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    /**
     * 获取到动态的商品价格集合，用户计算总价
     */
    public SparseArray<TextView> getTxtPriceList() {
        return txtPriceList;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_best_combination;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final BestCombinationModel.RelateDataBean.GoodsListBean model) {
        final CheckBox cbCheck = get(R.id.cb_check, convertView);
        ImageView ivGoodsImage = get(R.id.iv_goods_image, convertView);
        TextView tvInstruct = get(R.id.tv_instruct, convertView);
        TextView tvSelectAttr = get(R.id.tv_select_attr, convertView);

        TextView tvGoodsState = get(R.id.tv_goods_state, convertView);
        // 显示（选择商品属性）
        SDViewBinder.setTextView(tvSelectAttr, "选择商品属性");

        // -----规格-----
        final ShowSpecDialog specDialog = new ShowSpecDialog(position, tvSelectAttr, getActivity(), model);
        if (model.getDeal_attr() != null) {
            // Stored under the R.id.cb_check key so it does not collide with the plain selection
            // tag set below; setCheckState reads it back.
            cbCheck.setTag(R.id.cb_check, HAS_SPECS);
            specDialog.setDeal_attr_stock_json(deal_attr_stock_json);
            SDViewUtil.show(tvSelectAttr);
        } else {
            cbCheck.setTag(R.id.cb_check, NO_SPECS);
            // 隐藏（选择商品属性）按钮
            SDViewUtil.hide(tvSelectAttr);
        }

        // -----图片and选择-----
        // The checkbox and its tag follow this item's selection, also on a row view reused from
        // another item.
        cbCheck.setChecked(mMultSelectManager.isSelected(position));
        // setCheckState relies on this plain tag holding 2 for checked or 1 for unchecked.
        cbCheck.setTag(mMultSelectManager.isSelected(position) ? 2 : 1);

        // Position 0 is the main product: its image is centre-cropped to 75 by 75 and its checkbox
        // hidden, so it cannot be toggled.
        if (position == 0) {
            GlideUtil.load(model.getIcon()).centerCrop().override(75, 75).into(ivGoodsImage);
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            SDViewUtil.hide(cbCheck);
        } else {
            GlideUtil.load(model.getF_icon()).into(ivGoodsImage);
            SDViewUtil.setBackgroundColorResId(convertView, R.color.white);
            SDViewUtil.show(cbCheck);
        }

        SDViewBinder.setTextView(tvInstruct, model.getName());

        // Example: a current price of 12.5 shows as "¥12.5x1", and the quantity shown is always
        // one.
        SDViewBinder.setTextView(tvGoodsState, "¥" + model.getF_current_price() + "x1");
        if (txtPriceList != null) {
            // A view reused from another position no longer stands for that position.
            int old = txtPriceList.indexOfValue(tvGoodsState);
            if (old >= 0) txtPriceList.removeAt(old);
            txtPriceList.put(position, tvGoodsState);
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dispatches by view id because the same listener serves the checkbox and the
                // select-attribute text.
                switch (v.getId()) {
                    case R.id.cb_check:
                        setCheckState(cbCheck, position, mMultSelectManager);
                        break;
                    case R.id.tv_select_attr:
                        if (specDialog != null) {
                            specDialog.showBottom(true);// 展示
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        cbCheck.setOnClickListener(listener);
        tvSelectAttr.setOnClickListener(listener);
    }

    /**
     * Flips the selection from the checkbox's plain tag rather than from isChecked(), which keeps
     * the tag and the manager in step. Example: tag 2 becomes 1, the item is unchecked and
     * deselected, and the event carries false, while tag 1 becomes 2 and the event carries true.
     * Any other tag changes nothing but still posts an event with false.
     */
    private void setCheckState(CheckBox cb, int position, SDSelectManager selectManager) {
        boolean isChecked = false;
        int state = (int) cb.getTag();
        if (state == 2) {
            cb.setChecked(false);
            cb.setTag(1);
            isChecked = false;
            selectManager.setSelected(position, false);
        } else if (state == 1) {
            cb.setChecked(true);
            cb.setTag(2);
            isChecked = true;
            selectManager.setSelected(position, true);
        }

        boolean hasSpecs = false;
        // hasSpecs stays false when the specs tag is neither constant.
        if ((int) cb.getTag(R.id.cb_check) == HAS_SPECS) {
            hasSpecs = true;
        } else if ((int) cb.getTag(R.id.cb_check) == NO_SPECS) {
            hasSpecs = false;
        }
        SDEventManager.post(new ECombinationCheck(position, isChecked, hasSpecs));
    }
}
