/*
 * Carries a single NotifyMessage on the event bus in an immutable field.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.widget.notify.NotifyMessage;

public class NotifyEvent {

    public final NotifyMessage notification;

    public NotifyEvent(NotifyMessage notification) {
        this.notification = notification;
    }

}
