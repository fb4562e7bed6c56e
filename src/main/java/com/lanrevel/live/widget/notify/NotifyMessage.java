/*
 * Holds one message's text in a public mutable field set by the constructor.
 */
package com.lanrevel.live.widget.notify;

/**
 * One message shown in the {@link TrumpetQueueView}.
 */
public class NotifyMessage {

    public String content;

    public NotifyMessage(String content) {
        this.content = content;
    }
}
