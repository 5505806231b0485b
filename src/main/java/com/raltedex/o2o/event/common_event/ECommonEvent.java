package com.raltedex.o2o.event.common_event;

/**
 * A general event: a text, a type that tells the receivers what it is about, and any data.
 */
public class ECommonEvent {
    private String str;
    private int type;
    private Object data;

    public ECommonEvent(String str, int type, Object data) {
        this.str = str;
        this.type = type;
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
