/*
 * A pair of strings, one label and one value. The class does no checking or formatting, and both
 * fields are null until set.
 */
package com.raltedex.o2o.model;

/**
 * A name/value row, drawn by BaseNameValueAdapter.
 */
public class BaseNameValueModel {

    private String name;
    private String value;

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
}
