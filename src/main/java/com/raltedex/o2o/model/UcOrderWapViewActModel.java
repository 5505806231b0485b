package com.raltedex.o2o.model;

import java.util.List;

/**
 * An order of the user.
 */
public class UcOrderWapViewActModel extends BaseActModel {

    private UcOrderWapViewItemActModel item;
    private List<Contact> contact;

    public UcOrderWapViewItemActModel getItem() {
        return item;
    }

    public void setItem(UcOrderWapViewItemActModel item) {
        this.item = item;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    /**
     * A way to contact the merchant.
     */
    public static class Contact {

        /**
         * 1 calls param as a phone number, 0 opens the chat with param as its setting id.
         */
        private int type;
        private String param;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
