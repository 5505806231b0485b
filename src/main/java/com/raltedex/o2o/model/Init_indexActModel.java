package com.raltedex.o2o.model;

/**
 * The cached app start-up settings.
 */
public class Init_indexActModel extends BaseActModel {

    /**
     * 1 when distribution is open.
     */
    private int is_fx;

    public int getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(int is_fx) {
        this.is_fx = is_fx;
    }
}
