/*
 * A Runnable, so it can be posted or scheduled. Each run asks the IM conversation manager for one
 * page of conversations and writes their total unread count to BadgeCounter from the success
 * callback.
 */
package com.lanrevel.live.module.message.conversations;

import com.lanrevel.live.app.event.BadgeCounter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * Sums the unread counts of the IM conversations into the message badge.
 */
public class UnreadCountTask implements Runnable {

    @Override
    public void run() {
        // Starts at 0 and reads at most 100 conversations, so only those are summed.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int count = 0;
                if (result != null && result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        count += conversation.getUnreadCount();
                    }
                }
                // A null result or an empty list sets the badge to 0.
                BadgeCounter.getInstance().setMessages(count);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
