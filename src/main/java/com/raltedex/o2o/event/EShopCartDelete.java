package com.raltedex.o2o.event;

public class EShopCartDelete {
    /**
     * Starts as {0, 0}. The setter replaces the whole array without checking its length, and the
     * getter returns the stored array itself rather than a copy.
     */
    private int[] storeIndex_goodsIndex = new int[2];
    /**
     * Defaults to 0 until setGoodsId is called.
     */
    private int goodsId;

    public int[] getStoreIndex_goodsIndex() {
        return storeIndex_goodsIndex;
    }

    public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex) {
        this.storeIndex_goodsIndex = storeIndex_goodsIndex;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
