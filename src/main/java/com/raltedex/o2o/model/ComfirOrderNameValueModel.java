/*
 * Adds an int symbol to the name-value pair from BaseNameValueModel; symbol defaults to 0 until it
 * is set.
 */
package com.raltedex.o2o.model;

public class ComfirOrderNameValueModel extends BaseNameValueModel {
    private int symbol;

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }
}
