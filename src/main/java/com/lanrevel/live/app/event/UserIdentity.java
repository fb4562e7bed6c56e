/*
 * Immutable event with the user's id and the screen tag; both are read through getters.
 */
package com.lanrevel.live.app.event;

/**
 * Posted when a user has been reported or blocked; name is the source screen tag.
 */
public class UserIdentity {

    /**
     * Private behind a getter, while name is both public and exposed by a getter.
     */
    private final String userId;
    public final String name;

    public UserIdentity(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
