// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager (the SDK's native library does not load on
// a JVM): the logged-in user's friends and blacklist in V2TIMManager's store. A user on someone's
// blacklist can't send them messages.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (application == null || TextUtils.isEmpty(application.userID)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "user id is empty");
                return;
            }
            // Added at once and only on the caller's side, with code 0; the SDK may instead report
            // a pending request the other user must accept, depending on their add-friend setting.
            V2TIMManager.friendsOf(me).add(application.userID);
        }
        V2TIMManager.ok(callback, new V2TIMFriendOperationResult(application.userID, 0, "OK"));
    }

    /** Blacklisted users stop being friends. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, false, callback);
    }

    private static void changeBlackList(List<String> userIDList, boolean add,
                                        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String userID : userIDList) {
                if (add) {
                    V2TIMManager.blacklistOf(me).add(userID);
                    V2TIMManager.friendsOf(me).remove(userID);
                } else {
                    V2TIMManager.blacklistOf(me).remove(userID);
                }
                results.add(new V2TIMFriendOperationResult(userID, 0, "OK"));
            }
        }
        V2TIMManager.ok(callback, results);
    }
}
