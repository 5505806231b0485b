/*
 * Response adding only an int order_id, left 0 when absent, to BaseActModel.
 */
package com.raltedex.o2o.model;

public class DiscountResultModel extends BaseActModel {

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
