package com.raltedex.o2o.event.common_event;

/**
 * A general event: a text, a type that tells the receivers what it is about, and any data.
 */
public class ECommonEvent {
    private String text;
    private int type;
    private Object data;

    public ECommonEvent(String text, int type, Object data) {
        this.text = text;
        this.type = type;
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
