package com.raltedex.o2o.model;

/**
 * The last spec choice of the spec dialog, kept on the device and never parsed from JSON.
 */
public class PTImitateToggleModel {

    private String json;
    private String[] list;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        this.list = list;
    }
}
