package com.raltedex.o2o.model;

import java.util.List;

/**
 * One page of a store's events.
 */
public class EventListStoreModel extends BaseActModel {

    private PageModel page;
    private List<StoreDetailActModel.EventListBean> event_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<StoreDetailActModel.EventListBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<StoreDetailActModel.EventListBean> event_list) {
        this.event_list = event_list;
    }
}
