package com.raltedex.o2o.event;

import com.raltedex.o2o.model.child_deal.DealSuggestModel;

/**
 * Wraps a single suggestion model, set by the constructor and replaceable through the setter.
 */
public class EInitSuggest {
    private DealSuggestModel dealSuggestModel;

    public EInitSuggest(DealSuggestModel dealSuggestModel) {
        this.dealSuggestModel = dealSuggestModel;
    }

    public DealSuggestModel getDealSuggestModel() {
        return dealSuggestModel;
    }

    public void setDealSuggestModel(DealSuggestModel dealSuggestModel) {
        this.dealSuggestModel = dealSuggestModel;
    }
}
