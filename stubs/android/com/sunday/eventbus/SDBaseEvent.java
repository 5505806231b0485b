package com.sunday.eventbus;

/**
 * Replacement for the sunday event bus: an event carrying a value and a tag.
 */
public class SDBaseEvent {

    private final Object data;
    private final String tagString;

    public SDBaseEvent(Object data, String tagString) {
        this.data = data;
        this.tagString = tagString;
    }

    public Object getData() {
        return data;
    }

    public String getTagString() {
        return tagString;
    }
}
