// Stand-in for firebase-auth's AuthResult (firebase-auth is not served by any registry): the outcome
// of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
