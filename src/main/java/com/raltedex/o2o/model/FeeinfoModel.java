package com.raltedex.o2o.model;

/**
 * One fee line of an order.
 */
public class FeeinfoModel {

    private String name;
    private String value;
    /**
     * 2 draws the row in the pre-sell style.
     */
    private int symbol;
    /**
     * 1 draws the name red, other values grey.
     */
    private int color_left;
    /**
     * 1 draws the value red, other values grey.
     */
    private int color_right;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public int getColor_left() {
        return color_left;
    }

    public void setColor_left(int color_left) {
        this.color_left = color_left;
    }

    public int getColor_right() {
        return color_right;
    }

    public void setColor_right(int color_right) {
        this.color_right = color_right;
    }
}
