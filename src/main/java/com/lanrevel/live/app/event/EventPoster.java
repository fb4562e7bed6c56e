/*
 * Sends every post, register and unregister call to the default greenrobot EventBus, so all of
 * these event classes travel on one shared bus.
 */
package com.lanrevel.live.app.event;

public class EventPoster {

    /**
     * Null events are dropped here.
     */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Registers a subscriber unless it is registered already.
     */
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes repeated calls
        // harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }
}
