/*
 * Carries the result of adding to a cart: an int cart count and a city name, stored as plain
 * fields on top of BaseActModel with no logic.
 */
package com.raltedex.o2o.model;

public class AddCartResultModel extends BaseActModel {

    private int cart_num;
    private String city_name;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
