/*
 * Marker event with no fields; its type alone is the message.
 */
package com.lanrevel.live.app.event;

public class IdleEvent {
}
