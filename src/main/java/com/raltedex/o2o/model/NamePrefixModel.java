package com.raltedex.o2o.model;

import java.io.Serializable;

/**
 * The coloured tag drawn before a goods name. Serializable, as DealDetailActModel holds it.
 */
public class NamePrefixModel implements Serializable {

    /**
     * An empty name shows no prefix.
     */
    private String name;
    /**
     * Colour text such as "#ff0000".
     */
    private String color;
    /**
     * "1" shows the shadow view.
     */
    private String is_shadow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIs_shadow() {
        return is_shadow;
    }

    public void setIs_shadow(String is_shadow) {
        this.is_shadow = is_shadow;
    }
}
