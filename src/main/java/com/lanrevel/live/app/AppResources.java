/*
 * Holds one URI string naming a system sound setting.
 */
package com.lanrevel.live.app;

public class AppResources {

    /**
     * Sound played when a face-match call connects: the device's default notification sound.
     */
    public static final String placeholderUri = "content://settings/system/notification_sound";
}
