/*
 * Holds one page of a store's services: a PageModel with the paging data and a list of service
 * entries whose type comes from StoreDetailActModel. Both fields are null until set and are
 * returned as stored.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * One page of a store's services.
 */
public class StoreServiceListModel extends BaseActModel {

    private PageModel page;
    private List<StoreDetailActModel.ServiceInfoBean> service_info;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<StoreDetailActModel.ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<StoreDetailActModel.ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }
}
