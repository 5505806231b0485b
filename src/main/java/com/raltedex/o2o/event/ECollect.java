package com.raltedex.o2o.event;

/**
 * Tells the detail screens the collect state after a collect or un-collect.
 */
public class ECollect {
    private boolean isCollect;

    public ECollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }
}
