package com.raltedex.o2o.event;

/**
 * Spec selection event. The two-argument constructor leaves the inherited position at 0, and the
 * three-argument one sets it.
 */
public class ESelectedSpec extends ECommonSpecsSelect{

    public ESelectedSpec(String selected, boolean toSelected) {
        this.selected = selected;
        this.toSelected = toSelected;
    }

    public ESelectedSpec(String selected, boolean toSelected, int position) {
        this.selected = selected;
        this.toSelected = toSelected;
        this.position = position;
    }

}
