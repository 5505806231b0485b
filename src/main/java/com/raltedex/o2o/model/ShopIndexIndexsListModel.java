package com.raltedex.o2o.model;

/**
 * A shortcut cell of the door-to-door service home: an image over a name.
 */
public class ShopIndexIndexsListModel {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
