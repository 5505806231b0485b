/*
 * Holds the mutable state of one cart item and its ShopCartGoodsAdapter.ItemStyle: check, delete,
 * edit and all-checked flags, a quantity held as a String, a price, ids and attribute text, and a
 * two-slot position array. The four-argument constructor sets only isCheck, count, newPrice and
 * clickDelete. Every other field keeps its default (false, null or 0), except the position array,
 * which both constructors start as a fresh int[2].
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.adapter.ShopCartGoodsAdapter;

public class EShopCartItem {

    /**
     * 是否选中的
     */
    private boolean isCheck;
    /**
     * 商品的数量
     */
    private String count;
    /**
     * 商品总价格
     */
    private double newPrice;
    /**
     * 点击的是删除item
     */
    private boolean clickDelete;
    /**
     * 所在商户购物车中的index,在所商品的index
     */
    private int[] storeIndex_goodsIndex = new int[2];
    /**
     * Three Strings declared together; both constructors leave all three null.
     */
    private String id, attr_str, selectAttrIds;

    private ShopCartGoodsAdapter.ItemStyle itemStyle;

    /**
     * 全选状态
     */
    private boolean isAllGoodsChecked;
    private boolean isEdit;


    public EShopCartItem() {
    }

    public EShopCartItem(boolean isCheck, String count, double newPrice, boolean clickDelete) {
        this.isCheck = isCheck;
        this.count = count;
        this.newPrice = newPrice;
        this.clickDelete = clickDelete;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getSelectAttrIds() {
        return selectAttrIds;
    }

    public void setSelectAttrIds(String selectAttrIds) {
        this.selectAttrIds = selectAttrIds;
    }

    public boolean isAllGoodsChecked() {
        return isAllGoodsChecked;
    }

    public void setAllGoodsChecked(boolean allGoodsChecked) {
        isAllGoodsChecked = allGoodsChecked;
    }

    public ShopCartGoodsAdapter.ItemStyle getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(ShopCartGoodsAdapter.ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public String getAttr_str() {
        return attr_str;
    }

    public void setAttr_str(String attr_str) {
        this.attr_str = attr_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the live array, so writing index 0 or 1 changes this item. Callers that need a
     * snapshot must clone it.
     */
    public int[] getStoreIndex_goodsIndex() {
        return storeIndex_goodsIndex;
    }

    /**
     * Stores the given array as is, so it should have two elements like the default one, or later
     * reads of index 1 fail.
     */
    public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex) {
        this.storeIndex_goodsIndex = storeIndex_goodsIndex;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCount() {
        return count;
    }

    /**
     * count is a String, so quantity arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public boolean isClickDelete() {
        return clickDelete;
    }

    public void setClickDelete(boolean clickDelete) {
        this.clickDelete = clickDelete;
    }
}
