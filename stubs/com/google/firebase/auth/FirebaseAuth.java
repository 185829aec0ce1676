// Stand-in for Firebase Auth (not served here): one instance a process, accounts kept in memory.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainThreadTasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Accounts by lower-case email, or by "google:" and ID token. */
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!Patterns.EMAIL_ADDRESS.matcher(key).matches())
            return MainThreadTasks.fail("The email address is not well formed.");
        if (password.length() < 6)
            return MainThreadTasks.fail("The password needs at least 6 characters.");
        if (accounts.containsKey(key))
            return MainThreadTasks.fail("The email address is already used by another account.");
        accounts.put(key, new FirebaseUser());
        passwords.put(key, password);
        return signIn(accounts.get(key));
    }

    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!accounts.containsKey(key))
            return MainThreadTasks.fail("There is no account with this email address.");
        if (!password.equals(passwords.get(key)))
            return MainThreadTasks.fail("The password is wrong.");
        return signIn(accounts.get(key));
    }

    /**
     * No email is sent in this stub, unlike Firebase, which mails a password reset link to the
     * address.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email.trim().toLowerCase(Locale.ROOT)))
            return MainThreadTasks.fail("There is no account with this email address.");
        return MainThreadTasks.succeed(null);
    }

    /** Signs in the account of the credential's ID token, creating it the first time. */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        String key = "google:" + credential.idToken;
        if (!accounts.containsKey(key))
            accounts.put(key, new FirebaseUser());
        return signIn(accounts.get(key));
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        MainThreadTasks.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private Task<FirebaseUser> signIn(FirebaseUser user) {
        setCurrentUser(user);
        return MainThreadTasks.succeed(user);
    }

    private void setCurrentUser(FirebaseUser user) {
        if (user == currentUser)
            return;
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(listeners))
            MainThreadTasks.post(() -> listener.onAuthStateChanged(this));
    }
}
