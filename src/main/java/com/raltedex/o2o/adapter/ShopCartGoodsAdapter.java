/*
 * Binds each cart item of one store into a row showing icon, name, unit price, spec, count and a
 * low-stock note, and turns row actions into events posted through SDEventManager. On an item's
 * first bind it gets a GoodsStateModel holding count, check and edit flags plus an EShopCartItem
 * event; later binds, the count listener, setChecked and setStyle all read and update that shared
 * state through listModel. Each event carries the constructor's store position paired with the row
 * position, so a receiver can locate the item. setStyle pushes a select-all or edit-mode change
 * onto every bound item and posts one event per item.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.EShopCartDelete;
import com.raltedex.o2o.model.EShopCartItem;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.ListBean.GoodsStateModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel.DealAttrBean;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.AddAndSubNumberView;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/***
 * 显示购物车的商品
 * **/
public class ShopCartGoodsAdapter extends SDSimpleAdapter<CartListBean.ListBean>
{
    /**
     * Index of the store whose goods this adapter lists; it is the first half of the index pair
     * put on every event.
     */
    private int store_position;
    /**
     * Spec dialogs keyed by row position. One is created per position on first bind and reused on
     * later binds of that position into the same row view; a new row view gets a new one.
     */
    private SparseArray<ShowSpecDialog> specDialogs = new SparseArray<>();

    public ShopCartGoodsAdapter(int store_position, List<CartListBean.ListBean> listModel, Activity activity)
    {
        super(listModel, activity);
        this.store_position = store_position;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_cart_goods;
    }

    /**
     * The first bind of an item builds its state from the model's number, price, stock and
     * is_effect; later binds take count, check and edit flags from the stored GoodsStateModel
     * instead. Both paths fill the event so listeners post current data.
     */
    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final CartListBean.ListBean model)
    {
        final CheckBox cb_goods = get(R.id.cb_goods, convertView);
        final LinearLayout ll_edit_state = get(R.id.ll_edit_state, convertView);

        final ImageView iv_deal_icon_for_one = get(R.id.iv_deal_icon, convertView);
        final TextView tv_name_for_one = get(R.id.tv_name, convertView);
        final TextView tv_unit_price_for_one = get(R.id.tv_unit_price, convertView);
        final TextView tv_spec = get(R.id.tv_spec, convertView);
        final TextView tv_only_left = get(R.id.tv_only_left, convertView);
        final TextView tv_number_for_one = get(R.id.tv_number, convertView);

        final AddAndSubNumberView number_count = get(R.id.number_count, convertView);
        final TextView tv_select_attr = get(R.id.tv_select_attr, convertView);
        final Button btn_delete = get(R.id.btn_delete, convertView);

        // Created on every bind, but only attached to the model in the branch where the item has
        // no state model yet.
        CartListBean.ListBean.GoodsStateModel initGoodsStateModel = new CartListBean.ListBean.GoodsStateModel();
        final CartListBean.ListBean.GoodsStateModel goodsStateModel = model.getGoodsStateModel();
        // Only a deleted item stays hidden, also on a row view hidden for another item.
        convertView.setVisibility(goodsStateModel != null && goodsStateModel.isDeleted() ? View.GONE : View.VISIBLE);
        // A new event is built on each bind and stored in the state model, so the count listener
        // and later setStyle calls post the one from the latest bind.
        final EShopCartItem event = new EShopCartItem();
        event.setId(model.getId());
        // For store 2 and row 5 the pair is {2, 5}; the delete event below builds the same pair.
        int[] storeIndex_goodsIndex = new int[]{store_position, position};
        event.setStoreIndex_goodsIndex(storeIndex_goodsIndex);
        // Tags on tv_select_attr and tv_spec carry the attribute ids and unit price picked in the
        // spec dialog. When ids are present they override the item's own attributes and price. They
        // belong to the item the row view showed, so a view that comes to another item drops them.
        if (convertView.getTag() != model)
        {
            tv_select_attr.setTag(null);
            tv_spec.setTag(null);
            convertView.setTag(model);
        }
        String selectAttrIds = (String) tv_select_attr.getTag();
        Double newUnitPrice = (Double) tv_spec.getTag();
        if (TextUtils.isEmpty(selectAttrIds))
        {
            // The item's own spec, also over what a row view showed for another item.
            SDViewBinder.setTextView(tv_spec, TextUtils.isEmpty(model.getAttr_str()) ? "" : "规格:" + model.getAttr_str());
            event.setAttr_str(model.getAttr_str());
            event.setSelectAttrIds(model.getAttr());
        } else
        {
            // The picked price is written into the model, so the price label and every total
            // computed below use it instead of the item's own price.
            model.setUnit_price(String.valueOf(newUnitPrice));
            event.setAttr_str((String) tv_select_attr.getText());
            event.setSelectAttrIds(selectAttrIds);
        }
        // The item's own or picked unit price, also over what a row view showed for another item.
        tv_unit_price_for_one.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(50, 21), model.getUnit_price()));
        // A non-empty attribute list decides both whether the spec selector shows in edit mode and
        // whether a spec dialog is made for this position.
        final List<DealAttrBean> dealAttrBean = model.getDeal_attr();
        if (goodsStateModel != null)
        {
            goodsStateModel.seteShopCartItem(event);
            // The count comes from the state model rather than model.getNumber(), so a count
            // changed through the number view survives rebinding.
            int count = goodsStateModel.getCount();                  //商品数量
            final boolean isChecked = goodsStateModel.isCheck();
            final boolean isEdit = goodsStateModel.isEdit();
            SDViewBinder.setTextView(tv_number_for_one, "x" + count);
            event.setCount(String.valueOf(goodsStateModel.getCount()));
            // Line total is unit price times count, e.g. "12.5" with count 3 gives 37.5.
            event.setNewPrice(Double.parseDouble(model.getUnit_price()) * goodsStateModel.getCount());
            // A state stock of 0 is treated as unknown and the model's own stock is used instead.
            int stock = goodsStateModel.getStock();      //库存
            if (stock == 0)
            {
                stock = model.getStock();      //库存
            }
            // The note shows only for stock 1 to 9, e.g. stock 3 gives "还剩3件"; stock 0 or 10 and
            // above hides it.
            if (stock > 0 && stock < 10)
            {
                SDViewUtil.show(tv_only_left);
                tv_only_left.setText("还剩" + stock + "件");
            } else
            {
                SDViewUtil.hide(tv_only_left);
            }
            cb_goods.setChecked(isChecked);
            if (isEdit)//编辑模式
            {
                SDViewUtil.show(ll_edit_state);
                SDViewUtil.show(btn_delete);
                // A count of 0 or less leaves the number view at whatever value it already had.
                if (count > 0)
                    number_count.setNumber(count);
                if (dealAttrBean != null && dealAttrBean.size() > 0)
                    SDViewUtil.show(tv_select_attr);
                else SDViewUtil.hide(tv_select_attr);
            } else//非编辑模式
            {
                SDViewUtil.hide(ll_edit_state);
                SDViewUtil.hide(btn_delete);
            }

        } else
        {
            // First bind of this item: its count, line total and initial check state all come from
            // the model's fields.
            int num = Integer.parseInt(model.getNumber());
            String price = model.getUnit_price();
            initGoodsStateModel.seteShopCartItem(event);
            initGoodsStateModel.setCount(num);
            event.setCount(String.valueOf(num));
            event.setNewPrice(num * Double.parseDouble(price));
            // Attaching the state model makes every later bind of this item take the branch above.
            model.setGoodsStateModel(initGoodsStateModel);
            if (!TextUtils.isEmpty(model.getAttr_str())){
                String attr_str = model.getAttr_str();
                // Spaces are stripped and the result written back into the model, so later reads
                // of attr_str see the stripped form.
                String attr = attr_str.replace(" ", "");
                model.setAttr_str(attr);
                SDViewBinder.setTextView(tv_spec, "规格:" + attr);
            }
            // The event takes the label text, so it carries the "规格:" prefix whenever a spec was
            // set.
            event.setAttr_str((String) tv_spec.getText());
            if (num > 0)
                number_count.setNumber(num);
            int stock = model.getStock();      //库存
            if (stock > 0 && stock < 10)
            {
                SDViewUtil.show(tv_only_left);
                tv_only_left.setText("还剩" + stock + "件");
            } else
            {
                SDViewUtil.hide(tv_only_left);
            }
            SDViewBinder.setTextView(tv_number_for_one, "x" + num);
            event.setNewPrice(Double.parseDouble(price) * num);
            tv_unit_price_for_one.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(50, 21), price));
            // An is_effect of "1" starts the item checked; any other value starts it unchecked.
            if (model.getIs_effect().equals("1"))
                cb_goods.setChecked(true);
            else cb_goods.setChecked(false);

            // Posts the initial check state and the all-checked flag once, on the item's first
            // bind.
            setChecked(position, event, cb_goods);
        }
        GlideUtil.load(model.getF_icon()).into(iv_deal_icon_for_one);
        SDViewBinder.setTextView(tv_name_for_one, model.getName());

        //商品规格
        // A dialog made for another row view would write the picked spec onto that view.
        if (dealAttrBean != null && dealAttrBean.size() > 0 && (specDialogs.get(position) == null
                || tv_select_attr.getTag(R.id.tv_select_attr) != specDialogs.get(position))) {
            // Also runs when the row view holds a dialog made for another position, replacing this
            // position's entry in specDialogs.
            String attr_str = model.getAttr_str();
            String attr = attr_str.replace(" ", "");
            model.setAttr_str(attr);
            SDViewBinder.setTextView(tv_select_attr, "规格:" + attr);
            // The dialog gets both spec views and the model, the views whose tags are read at the
            // top of bindData.
            ShowSpecDialog specDialog = new ShowSpecDialog(store_position, position, tv_select_attr, tv_spec, getActivity(), model);
            specDialogs.put(position, specDialog);
            // Tagging the view with its dialog lets the next bind tell whether this row view
            // already owns this position's dialog.
            tv_select_attr.setTag(R.id.tv_select_attr, specDialog);
        }

        // Clamps the new count to the known stock and to at least 1, stores it in the state model
        // and posts the stored event with the new count and line total.
        number_count.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener()
        {
            @Override
            public void onchange(View v, int value)
            {
                // State is read through listModel by the position captured at bind time.
                CartListBean.ListBean.GoodsStateModel stateModel = listModel.get(position).getGoodsStateModel();

                if (stateModel != null)
                {
                    int stock = stateModel.getStock();      //库存
                    if (stock == 0)
                    {
                        stock = model.getStock();
                    }
                    // With stock 5 a value of 7 becomes 5 and the number view is set back to 5; a
                    // value of 0 or less becomes 1.
                    if (stock > 0 && stock < value)
                    {
                        value = stock;
                        number_count.setNumber(value);
                    } else if (value <= 0)//数量为0时候
                    {
                        value = 1;
                    }
                    stateModel.setCount(value);
                    SDViewBinder.setTextView(tv_number_for_one, "x" + value);

                    EShopCartItem event = stateModel.geteShopCartItem();
                    if (event != null)
                    {
                        if (value > 0)
                        {
                            event.setCount(String.valueOf(value));
                            event.setNewPrice(value * Double.parseDouble(model.getUnit_price()));
                            event.setEdit(stateModel.isEdit());
                            event.setCheck(stateModel.isCheck());
                            SDEventManager.post(event);
                        }
                    }

                }

            }
        });

        // One listener serves the row, the checkbox, the delete button and the spec selector,
        // branching on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CartListBean.ListBean.GoodsStateModel stateModel = listModel.get(position).getGoodsStateModel();

                switch (v.getId())
                {

                    case R.id.tv_select_attr://规格选择
                        // Opens the dialog stored for this position; it exists only for items with
                        // attributes.
                        specDialogs.get(position).showBottom(true);
                        break;
                    // Opening the detail page is blocked while the item is in edit mode.
                    case R.id.view_container:
                        //点击跳转到商品详情
                        if (stateModel != null && !stateModel.isEdit())
                        {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("extra_data_id", model.getDeal_id());//不是购物车内的id，是商品的详情id
                            getActivity().startActivity(intent);
                        }
                        break;
                    // A CheckBox toggles itself before its click listener runs, so setChecked
                    // reads the new state.
                    case R.id.cb_goods:
                        //设置单个商品选中状态
                        setChecked(position, event, cb_goods);
                        break;
                    case R.id.btn_delete://单个删除商品
                        // The delete event carries the item's cart id and its store and row
                        // indexes; removal itself is left to the event's receiver.
                        EShopCartDelete cartDelete = new EShopCartDelete();
                        cartDelete.setGoodsId(Integer.parseInt(model.getId()));
                        int[] storeIndex_goodsIndex = new int[]{store_position, position};
                        cartDelete.setStoreIndex_goodsIndex(storeIndex_goodsIndex);
                        SDEventManager.post(cartDelete);
                        break;

                    default:
                        break;
                }

            }

        };
        convertView.setOnClickListener(listener);
        cb_goods.setOnClickListener(listener);
        btn_delete.setOnClickListener(listener);
        tv_select_attr.setOnClickListener(listener);
    }

    /**
     * Copies the checkbox state into the event and the item's state model, then counts unchecked,
     * non-deleted items across the list to set the all-checked flag before posting. With three
     * bound items and one unchecked the flag is false; items not yet bound have no state model and
     * are not counted.
     */
    private void setChecked(int position, EShopCartItem event, CheckBox cb_goods)
    {
        GoodsStateModel stateModel = listModel.get(position).getGoodsStateModel();
        // A deleted item neither changes state nor posts an event.
        if (stateModel.isDeleted())
            return;
        if (stateModel != null)
        {
            if (cb_goods.isChecked())//单个check
                event.setItemStyle(ItemStyle.CHECKED);
            else event.setItemStyle(ItemStyle.UN_CHECKED);

            event.setCheck(cb_goods.isChecked());
            stateModel.setCheck(cb_goods.isChecked());
            stateModel.seteShopCartItem(event);

            int uncheckedCount = 0;
            for (int i = 0; i < listModel.size(); i++)
            {
                GoodsStateModel state = listModel.get(i).getGoodsStateModel();
                if (state != null)
                    uncheckedCount += (!state.isCheck() && !state.isDeleted()) ? 1 : 0;//记录未选中的数量
            }

            //如果全部都选中(包括都为空的情况)
            boolean isAllChecked = uncheckedCount == 0;
            //所有的品都选中则全选
            event.setAllGoodsChecked(isAllChecked);
            SDEventManager.post(event);

        }
    }


    /**
     * 改变状态:总的全选/编辑切换
     * */
    public void setStyle(ItemStyle itemStyle, final Boolean isFromCheck)
    {
        // Applies one style to every item bound once, which holds a state model and event; an item
        // never bound yet is skipped.
        int uncheckedCount = 0;
        for (int i = 0; i < listModel.size(); i++)
        {
            GoodsStateModel goodsStateModel = listModel.get(i).getGoodsStateModel();
            if (goodsStateModel == null || goodsStateModel.isDeleted())
                continue;
            EShopCartItem event = goodsStateModel.geteShopCartItem();

            // CHECKED and REMOVE_GOODS both mark the item checked; the edit styles change only the
            // edit flag, and DEFALUT changes neither.
            switch (itemStyle)
            {
                case CHECKED:
                case REMOVE_GOODS:
                    goodsStateModel.setCheck(true);
                    break;
                case UN_CHECKED:
                    goodsStateModel.setCheck(false);
                    break;
                case EDITED:
                    goodsStateModel.setEdit(true);
                    break;
                case UN_EDITED:
                    goodsStateModel.setEdit(false);
                    break;
                default:
                    break;
            }
            event.setEdit(goodsStateModel.isEdit());
            event.setCheck(goodsStateModel.isCheck());
            event.setItemStyle(itemStyle);
            goodsStateModel.seteShopCartItem(event);

            uncheckedCount += (!goodsStateModel.isCheck() && !goodsStateModel.isDeleted()) ? 1 : 0;
        }
        //如果全部都选中
        boolean isAllChecked = uncheckedCount == 0;
        // A style coming from the select-all checkbox forces the flag: CHECKED gives true and
        // UN_CHECKED false; a null or false isFromCheck keeps the counted result.
        if (isFromCheck != null && isFromCheck.booleanValue() && itemStyle == ItemStyle.CHECKED)
            isAllChecked = true;
        else if (isFromCheck != null && isFromCheck.booleanValue() && itemStyle == ItemStyle.UN_CHECKED)
            isAllChecked = false;
        // Every item but the deleted ones is refreshed and posts its own event, so that a deleted
        // item does not come back into the activity's selection.
        for (int i = 0; i < listModel.size(); i++)
        {
            CartListBean.ListBean.GoodsStateModel goodsStateModel = listModel.get(i).getGoodsStateModel();
            if (goodsStateModel == null || goodsStateModel.isDeleted())
                continue;
            EShopCartItem event = goodsStateModel.geteShopCartItem();
            //所有的品都选中则全选
            event.setAllGoodsChecked(isAllChecked);
            event.setItemStyle(itemStyle);
            updateItem(i);
            SDEventManager.post(event);
        }

    }

    /**
     * Styles passed to setStyle and stamped on each event; setChecked sets only CHECKED or
     * UN_CHECKED.
     */
    public enum ItemStyle
    {
        //选中
        CHECKED,
        //未选中
        UN_CHECKED,
        //编辑中
        EDITED,
        //非编辑中
        UN_EDITED,
        //删除商品
        REMOVE_GOODS,
        //默认
        DEFALUT
    }
}
