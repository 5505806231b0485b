package com.raltedex.o2o.event;

/**
 * Carries a stock value together with the store index and goods index it applies to. The
 * constructor sets all three, and each field has a getter and setter.
 */
public class EShopCartSpecsChange {
    private int stock;
    private int storeIndex;
    private int goodsIndex;

    public EShopCartSpecsChange(int stock, int storeIndex, int goodsIndex) {
        this.stock = stock;
        this.storeIndex = storeIndex;
        this.goodsIndex = goodsIndex;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(int storeIndex) {
        this.storeIndex = storeIndex;
    }

    public int getGoodsIndex() {
        return goodsIndex;
    }

    public void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }
}
