package com.raltedex.o2o.event;

/**
 * Tells the collect list whether its items are selected.
 */
public class EKeepListSelected {
    public boolean select;
}
