package fm.jewishmusic.application.helpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds the auth object shared by the app and hands out database references; each user's data
 * sits under a node named by the user id.
 */
public class FirebaseManager {
    private static FirebaseManager pInstance = null;
    /**
     * FirebaseAuth.getInstance runs once, when the manager is first created.
     */
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();

    public static FirebaseManager getInstance() {
        if (pInstance == null)
            pInstance = new FirebaseManager();

        return pInstance;
    }

    public FirebaseAuth getAuth() {
        return mAuth;
    }

    /**
     * Replaces the auth for later calls, including the uid that getUserDatabaseFor reads.
     */
    public void setAuth(FirebaseAuth auth) {
        mAuth = auth;
    }

    /**
     * The node of the given user.
     */
    public DatabaseReference getDatabaseFor(String userId) {
        return FirebaseDatabase.getInstance().getReference().child(userId);
    }

    /**
     * The key under the signed-in user's node. With nobody signed in it is the key at the top
     * level, which callers only read, since they write only while a user is signed in.
     */
    public DatabaseReference getUserDatabaseFor(String key) {
        // Read on every call, so the path follows whoever is signed in at that moment.
        String uid = mAuth.getUid();
        if (uid == null)
            return FirebaseDatabase.getInstance().getReference().child(key);
        return getDatabaseFor(uid).child(key);
    }
}
