/*
 * Holds a list of StoreDetailActModel.TuanListBean entries with a count, a PageModel and a city
 * name, each stored and returned as given. The list and page object are shared by reference, and
 * all object fields stay null until set.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class TuanListStoreModel extends BaseActModel {

    private String id;
    /**
     * A String that nothing here ties to tuan_list, so it need not match the list's size.
     */
    private String tuan_count;
    private PageModel page;
    private String city_name;
    private int returnX;
    /**
     * Declared as Object, so readers must check its runtime type before casting.
     */
    private Object ref_uidX;
    private List<StoreDetailActModel.TuanListBean> tuan_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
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

    public List<StoreDetailActModel.TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<StoreDetailActModel.TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

}
