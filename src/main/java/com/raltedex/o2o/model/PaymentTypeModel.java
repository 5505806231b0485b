package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

import java.io.Serializable;

/**
 * A payment type of the cashier. Serializable, as CashierOrderModel that holds it is Serializable.
 */
public class PaymentTypeModel implements Serializable, SDSelectManager.Selectable {

    /**
     * A String, so compare it with payment + "".
     */
    private String id;
    private String name;
    private String logo;
    /**
     * Passed back to the server when paying.
     */
    private String rel;
    private String fee_amount;
    /**
     * Not from JSON. The adapter's SDSelectManager sets it through Selectable.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
