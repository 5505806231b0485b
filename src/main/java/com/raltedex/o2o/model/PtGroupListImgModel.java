/*
 * Holds one entry's image, user id, avatar, is_pt_head text and is_empty value, with plain
 * accessors and no base class.
 */
package com.raltedex.o2o.model;

public class PtGroupListImgModel{

    private String img;
    private String user_id;
    /**
     * is_pt_head is a String, while is_empty is an int that defaults to 0, so the two must be
     * tested differently (equals versus a numeric comparison).
     */
    private String is_pt_head;
    private int is_empty;
    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getIs_empty() {
        return is_empty;
    }

    public void setIs_empty(int is_empty) {
        this.is_empty = is_empty;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_pt_head() {
        return is_pt_head;
    }

    public void setIs_pt_head(String is_pt_head) {
        this.is_pt_head = is_pt_head;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
