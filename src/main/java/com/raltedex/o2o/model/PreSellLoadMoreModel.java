/*
 * Carries one more page of pre-sell goods: the page number, a next-page flag, and that page's
 * items. The items are typed as PreSellModel.DealListBean, so they match the first page's
 * deal_list.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * A further page of the pre-sell home.
 */
public class PreSellLoadMoreModel extends BaseActModel {

    /**
     * An int page number, so no parsing is needed.
     */
    private int page;
    /**
     * 1 when another page follows.
     */
    private int has_next;
    private List<PreSellModel.DealListBean> deal_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public List<PreSellModel.DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<PreSellModel.DealListBean> deal_list) {
        this.deal_list = deal_list;
    }
}
