package com.raltedex.o2o.model;

import java.util.List;

/**
 * One page of a store's services.
 */
public class ServiceListStoreModel extends BaseActModel {

    private PageModel page;
    private List<ServiceInfoBean> service_info;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    /**
     * A service of the store; current_price is a numeric string.
     */
    public static class ServiceInfoBean extends StoreDetailActModel.ServiceInfoBean {
    }
}
