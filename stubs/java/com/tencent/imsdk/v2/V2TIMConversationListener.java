// Stand-in for the Tencent IM SDK's V2TIMConversationListener (the SDK's native library does not load
// on a JVM): told on the main thread when a conversation of the logged-in user starts or changes.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
