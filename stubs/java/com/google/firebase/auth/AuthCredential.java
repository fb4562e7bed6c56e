// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served by any registry): the
// provider's token handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
