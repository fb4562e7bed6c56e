package com.lanrevel.live.app.event;

/**
 * Posted by {@link BadgeCounter} when the badge counts change.
 */
public class BadgeChangedEvent {
}
