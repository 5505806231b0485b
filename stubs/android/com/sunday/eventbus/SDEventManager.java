package com.sunday.eventbus;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Replacement for the sunday event bus: hands every call on to greenrobot's EventBus 2.4,
 * whose onEventMainThread(E) convention the screens use.
 */
public class SDEventManager {

    /**
     * A bare String is a tag (the registration form posts "Refresh"): it travels as an SDBaseEvent
     * with that tag, which the screens' onEventMainThread(SDBaseEvent) hears.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event instanceof String ? new SDBaseEvent(null, (String) event) : event);
    }

    public static void post(Object data, String tagString) {
        post(new SDBaseEvent(data, tagString));
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // A subscriber without onEvent methods has nothing to receive.
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
