/*
 * Holds one URI string naming a system sound setting.
 */
package com.lanrevel.live.app;

public class Constants {

    /**
     * The ring tone of an incoming call: the device's default ring tone.
     */
    public static final String RING_URI = "content://settings/system/ringtone";
}
