package com.raltedex.o2o.event;

/**
 * Specs selection event whose constructor fills all three fields inherited from
 * ECommonSpecsSelect.
 */
public class ECombinationSelect extends ECommonSpecsSelect {


    public ECombinationSelect(String selected, boolean toSelected, int position) {
        this.selected = selected;
        this.toSelected = toSelected;
        this.position = position;
    }

}
