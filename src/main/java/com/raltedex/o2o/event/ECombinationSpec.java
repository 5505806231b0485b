/*
 * Carries the result of a spec choice for one position: the new price, whether every spec is
 * selected, a text form of the selection and the chosen attribute entries. The constructor fills
 * all five fields, and each field has a plain getter and setter.
 */
package com.raltedex.o2o.event;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

public class ECombinationSpec {


    /**
     * The selectedSpec array reference is stored as given, so later changes to that array by the
     * sender are visible through getSelectedSpec().
     */
    public ECombinationSpec(double newPrice, int position, boolean hasSelectedAll, String selectSpec, DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec) {
        this.newPrice = newPrice;
        this.position = position;
        this.hasSelectedAll = hasSelectedAll;
        this.selectSpec = selectSpec;
        this.selectedSpec = selectedSpec;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public boolean isHasSelectedAll() {
        return hasSelectedAll;
    }

    /**
     * Returns the stored array itself, so changes a receiver makes to its elements also alter this
     * event's data.
     */
    public DealDetailActModel.DealAttrBean.AttrListBean[] getSelectedSpec() {
        return selectedSpec;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedSpec(DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    public void setHasSelectedAll(boolean hasSelectedAll) {
        this.hasSelectedAll = hasSelectedAll;
    }

    public String getSelectSpec() {
        return selectSpec;
    }

    public void setSelectSpec(String selectSpec) {
        this.selectSpec = selectSpec;
    }

    private double newPrice;
    private int position;

    private boolean hasSelectedAll;
    private String selectSpec;
    private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec;
}
