/*
 * Holds a paged list of DealListModel entries on top of BaseActModel, together with an id, a deal
 * count, a PageModel, a city name, an int returnX and an untyped ref_uidX. Only accessors are
 * defined.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class DealListStoreModel  extends BaseActModel {

    private String id;
    /**
     * deal_count is a String, so parse it before comparing it with deal_list.size(); nothing here
     * keeps the two equal.
     */
    private String deal_count;
    private PageModel page;
    private String city_name;
    private int returnX;
    private Object ref_uidX;
    private List<DealListModel> deal_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getReturnX() {
        return returnX;
    }

    public void setReturnX(int returnX) {
        this.returnX = returnX;
    }

    public Object getRef_uidX() {
        return ref_uidX;
    }

    public void setRef_uidX(Object ref_uidX) {
        this.ref_uidX = ref_uidX;
    }

    public List<DealListModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListModel> deal_list) {
        this.deal_list = deal_list;
    }
}
