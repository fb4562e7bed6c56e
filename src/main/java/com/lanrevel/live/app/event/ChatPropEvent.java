/*
 * Wraps a VPBProp so it can be posted as an event.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.data.model.chat.VPBProp;

public class ChatPropEvent {

    public VPBProp prop;

    public ChatPropEvent(VPBProp prop) {
        this.prop = prop;
    }
}
