// Stand-in for a Tencent TUIKit class (TUIKit is not served by any registry), under the names the
// app calls: if__3() gives the one instance and for__4(message) shows a system notification for a
// new message that the app did not handle.
package com.tencent.qcloud.tim.uikit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tencent.imsdk.v2.V2TIMMessage;

public class do_ {

    private static final String CHANNEL_ID = "tuikit_messages";
    private static final do_ INSTANCE = new do_();

    public static do_ if__3() {
        return INSTANCE;
    }

    public void for__4(V2TIMMessage message) {
        Context context = TUIKit.getContext();
        if (context == null || message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        String text = message.getTextElem() != null ? message.getTextElem().getText() : "";
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(message.getNickName() != null ? message.getNickName() : message.getSender())
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        String sender = message.getSender();
        manager.notify(sender == null ? 0 : sender.hashCode(), notification);
    }
}
