package com.raltedex.o2o.event;

/**
 * Holds a single cart count, which stays 0 until setCartNum is called.
 */
public class EDealCartCount {
    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

}
