/*
 * Immutable event carrying the anchor's id and whether it is now followed; its fields are public
 * and final and are read directly.
 */
package com.lanrevel.live.app.event;

/**
 * Posted when the user follows or unfollows an anchor.
 */
public class FollowChangeEvent {

    public final String userId;
    public final boolean followed;

    public FollowChangeEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }
}
