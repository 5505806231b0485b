/*
 * Lists cart goods that are no longer valid, showing each item's icon, its name in the spec view
 * and its check_info message in the name view. getDeleteIds collects the cart ids of every item in
 * the list, whether bound or not.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 显示购物车失效商品
 * **/
public class ShopCartInvalidGoodsAdapter extends SDSimpleAdapter<CartListBean.ListBean>
{
    /**
     * The cart ids of all invalid goods, filled anew by getDeleteIds from the list, bound or not.
     */
    private List<Integer> deleteIds = new ArrayList<>();
    public ShopCartInvalidGoodsAdapter(List<CartListBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * Clears and refills the same list on each call, so a list returned earlier changes too; a
     * non-numeric id throws NumberFormatException.
     */
    public List<Integer> getDeleteIds() {
        deleteIds.clear();
        for (CartListBean.ListBean model : listModel) {
            deleteIds.add(Integer.parseInt(model.getId()));
        }
        return deleteIds;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_invalid_goods;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final CartListBean.ListBean model) {

        ImageView  iv_deal_icon_for_one = get(R.id.iv_deal_icon, convertView);
        TextView tv_name_for_one = get(R.id.tv_name, convertView);
        TextView tv_spec = get(R.id.tv_spec, convertView);

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon_for_one);
        // The item's name is shown in the spec view, while the name view holds the check message
        // below.
        SDViewBinder.setTextView(tv_spec, model.getName());

        CartListBean.ListBean.CheckInfoBean checkInfoBean = model.getCheck_info();
        // When there is no message the name view is not set here.
        if (checkInfoBean != null && checkInfoBean.getInfo() != null)
            SDViewBinder.setTextView(tv_name_for_one, "哎哟，" + checkInfoBean.getInfo());
    }
}
