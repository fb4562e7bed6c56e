// Stand-in for Unity's com.unity3d.player.UnityPlayer (Unity export jar, not served): only the message bridge the chatbot calls.
package com.unity3d.player;

/**
 * Outside a Unity host there is no Unity scene to receive messages, so each message is kept as
 * the last one sent.
 */
public class UnityPlayer {
    public static volatile String lastMessage;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would call the named method on the named GameObject in the running scene. This
        // stub calls nothing and only overwrites lastMessage; for example ("Bot", "Say", "hi")
        // leaves "Bot.Say:hi".
        lastMessage = gameObject + "." + method + ":" + message;
    }
}
