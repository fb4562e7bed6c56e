// Stand-in for Tencent TUIKit's IMEventListener (TUIKit is not served by any registry).
// The member names are the ones the app calls: case__4() (user signature expired),
// if__3(code, desc) (connection lost) and onNewMessage(message).
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {

    /** The login signature is no longer valid; a new one is needed. */
    public void case__4() {
    }

    /** The IM connection was lost. */
    public void if__3(int code, String desc) {
    }

    public void onNewMessage(V2TIMMessage message) {
    }
}
