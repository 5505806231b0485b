package com.raltedex.o2o.event;

/**
 * Base for the spec and cart selection events: a selected string, a toSelected flag and a
 * position. It has no constructor of its own; subclasses assign the protected fields directly. Any
 * field a subclass leaves unset stays null, false or 0.
 */
public class ECommonSpecsSelect {
    protected String selected;
    protected boolean toSelected;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public boolean isToSelected() {
        return toSelected;
    }

    public void setToSelected(boolean toSelected) {
        this.toSelected = toSelected;
    }

    protected int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
