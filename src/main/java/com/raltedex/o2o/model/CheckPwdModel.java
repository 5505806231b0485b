/*
 * Extends BaseActModel with a single String, noPayPwd, exposed through a plain getter and setter.
 */
package com.raltedex.o2o.model;

public class CheckPwdModel extends BaseActModel {

    private String noPayPwd;

    public String getNoPayPwd() {
        return noPayPwd;
    }

    public void setNoPayPwd(String noPayPwd) {
        this.noPayPwd = noPayPwd;
    }
}
