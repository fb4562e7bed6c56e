// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served by any registry; the
// in-tree decompiled copy is left out of the build). Sign-in is a plain stand-in: it fails unless
// a test has named the user who signs in (setTestUser); signOut forgets the current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser testUser;

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Test hook: the user who signs in from now on, or null to make sign-in fail again. */
    public static void setTestUser(FirebaseUser user) {
        testUser = user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.token == null || testUser == null) {
            // The task is already complete when returned, where Firebase completes it later, on
            // the server's answer.
            return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
        }
        final FirebaseUser user = testUser;
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
