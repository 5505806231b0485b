package com.raltedex.o2o.model;

import java.io.Serializable;

/**
 * A similar service of a door-to-door service. Serializable, as D2DServiceDetailModel that holds it
 * is put in a Bundle.
 */
public class CateServiceBean implements Serializable {

    private String id;
    private String name;
    private String current_price;
    /**
     * Client-side flag, not from JSON.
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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
