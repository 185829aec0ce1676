// Stand-in for Firebase Auth's signed-in user (not served here): an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");

    FirebaseUser() {
    }

    public String getUid() {
        return uid;
    }
}
