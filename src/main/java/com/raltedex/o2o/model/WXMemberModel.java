/*
 * Carries one String, is_user, on top of BaseActModel, stored and returned unchanged.
 */
package com.raltedex.o2o.model;

public class WXMemberModel extends BaseActModel {

    private String is_user;

    public String getIs_user() {
        return is_user;
    }

    public void setIs_user(String is_user) {
        this.is_user = is_user;
    }

}
