package com.raltedex.o2o.event;

/**
 * Cart selection event whose constructor fills all three fields inherited from ECommonSpecsSelect.
 */
public class EShopCartSelect extends ECommonSpecsSelect{

    public EShopCartSelect(String selected, boolean toSelected, int position) {
        this.selected = selected;
        this.toSelected = toSelected;
        this.position = position;
    }

}
