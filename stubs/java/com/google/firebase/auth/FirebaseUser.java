// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served by any registry): a user
// that a test lets sign in through FirebaseAuth.setTestUser.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String idToken;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final Uri photoUrl;

    public FirebaseUser(String uid, String idToken, String displayName, String email, String phoneNumber, Uri photoUrl) {
        this.uid = uid;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored: the same fixed token always comes back, where Firebase fetches
        // a fresh one when asked to or when it has expired.
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
