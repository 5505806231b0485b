package com.raltedex.o2o.model;

/**
 * Root of every response model. status 1 means the request succeeded; info carries the server's
 * message and page_title the title of the screen. user_login_status is 1 when the request ran for a
 * logged-in user.
 */
public class BaseActModel {

    private int status;
    private String info;
    private String page_title;
    private int user_login_status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public int getUser_login_status() {
        return user_login_status;
    }

    public void setUser_login_status(int user_login_status) {
        this.user_login_status = user_login_status;
    }

    /**
     * True when status is 1. It looks at status only, never at the data of a subclass.
     */
    public boolean isOk() {
        return status == 1;
    }
}
