package com.raltedex.o2o.model;

import java.util.List;

/**
 * A page of the user's orders (goods or group buy, or those with a refund), with the counts the order list
 * tabs show.
 */
public class UcOrderWapIndexActModel extends BaseActModel {

    private String not_pay;
    private String not_use_coupon;
    private PageModel page;
    private List<UcOrderWapViewItemActModel> list;

    public String getNot_pay() {
        return not_pay;
    }

    public void setNot_pay(String not_pay) {
        this.not_pay = not_pay;
    }

    public String getNot_use_coupon() {
        return not_use_coupon;
    }

    public void setNot_use_coupon(String not_use_coupon) {
        this.not_use_coupon = not_use_coupon;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<UcOrderWapViewItemActModel> getList() {
        return list;
    }

    public void setList(List<UcOrderWapViewItemActModel> list) {
        this.list = list;
    }
}
