package com.lanrevel.live.app.event;

public class EventPoster {

    /**
     * Null events are dropped here; postSticky and postWithFallback do not check for null.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        org.greenrobot.eventbus.for__2.for__4().class__2(event);
    }

    public static void postSticky(Object event) {
        org.greenrobot.eventbus.for__2.for__4().import__2(event);
    }

    /**
     * The second call runs only when the first one returns false.
     */
    public static void postWithFallback(Object event) {
        if (!org.greenrobot.eventbus.for__2.for__4().break__2(event)) {
            org.greenrobot.eventbus.for__2.for__4().throw__2(event);
        }
    }
}
