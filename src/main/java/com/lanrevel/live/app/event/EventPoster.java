package com.lanrevel.live.app.event;

public class EventPoster {

    /**
     * Null events are dropped here; postSticky and postWithFallback do not check for null.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Callers use this to unregister a subscriber.
     */
    public static void postSticky(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(event);
    }

    /**
     * Callers use this to register a subscriber; the second call runs only when the first one
     * returns false.
     */
    public static void postWithFallback(Object event) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(event)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(event);
        }
    }
}
