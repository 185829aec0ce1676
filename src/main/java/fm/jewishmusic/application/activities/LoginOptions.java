/*
 * Offers the ways to enter the app: email sign-up, sign-in, skipping to the main screen, or Google
 * sign-in. The Google path starts the sign-in Intent, takes the account in onActivityResult, and
 * exchanges its ID token for a Firebase credential in firebaseAuthWithGoogle. A successful
 * exchange stores the auth object and a login flag, saves the user's profile when no stored record
 * exists, and then opens MainActivity. onStart signs out any current Firebase user before
 * attaching the logging auth listener, and onStop detaches it.
 */
package fm.jewishmusic.application.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import fm.jewishmusic.application.BaseActivity;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.databinding.ActivityLoginOptionsBinding;
import fm.jewishmusic.application.dataproviders.User;
import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.helpers.UserManager;

public class LoginOptions extends BaseActivity {

    private static final String TAG = LoginOptions.class.getSimpleName();

    ActivityLoginOptionsBinding binding;

    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 1;
    /**
     * Built in onCreate with an ID-token request for the web client id, which
     * firebaseAuthWithGoogle needs later.
     */
    private GoogleSignInClient mGoogleSignInClient;
    PrefsHelper preferences;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener authStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();

        mAuth = FirebaseAuth.getInstance();

        // Only logs changes of signed-in state and drives no UI.
        authStateListener = firebaseAuth -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // User is signed in
                Log.e(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
            }
            else {
                // User is signed out
                Log.e(TAG, "onAuthStateChanged:signed_out");
            }

        };

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    } // onCreate ends.

    /**
     * Each route except Google finishes this activity first, so Back does not return here; the
     * Google route keeps it open to receive the result.
     */
    private void initUI() {
        binding.emailLayout.setOnClickListener(view ->  {
            finish();
            Intent intent = new Intent(LoginOptions.this, SignUp.class);
            startActivity(intent);
        });

        binding.googlelayout.setOnClickListener(view -> {
            startGoogleLogin();
        });

        binding.signin.setOnClickListener(view -> {
            finish();
            Intent intent = new Intent(LoginOptions.this, SignIn.class);
            startActivity(intent);
        });

        binding.skip.setOnClickListener(view -> {
            finish();
            Intent intent = new Intent(LoginOptions.this, MainActivity.class);
            startActivity(intent);
        });

    }

    private void startGoogleLogin() {
        // The result comes back to onActivityResult tagged with RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch block.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Authentication runs asynchronously, so the log line below runs before it
                // completes.
                firebaseAuthWithGoogle(account);
                Log.e(TAG, "firebaseAuthWithGoogle:" + account.getId());
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Toast.makeText(LoginOptions.this, "Server Error.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Google sign in failed: " + e.getLocalizedMessage(), e);
            }
        }
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {

        // Only the ID token is passed, with a null access token; it is present because
        // requestIdToken was set on the options.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
        .addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // Sign in success, update UI with the signed-in user's information
                Toast.makeText(LoginOptions.this, R.string.login_successful, Toast.LENGTH_SHORT).show();

                // Set the authentication object in Firebase Instance for later use throughout the app.
                FirebaseManager.getInstance().setAuth(mAuth);
                // Kept as an email sign-in keeps it.
                preferences = new PrefsHelper(LoginOptions.this);
                // The flag is stored as the string "true" under the key "Login".
                preferences.save("Login", "true");

                // The photo URL may be missing, in which case null is stored rather than a string.
                final User user = new User(acct.getDisplayName(), acct.getEmail(),
                        acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : null);

                // A null result means no stored record exists yet; onError does nothing, so no
                // save happens on error.
                UserManager.getInstance().getUser(new UserManager.CompletionListener<User>() {
                    @Override
                    public void onComplete(User result) {

                        // Only save the user if the user is freshly signing up.
                        if (result == null) UserManager.getInstance().saveUser(user);

                    }

                    @Override
                    public void onError() {
                    }

                });

                // Runs at once, without waiting for the getUser callback above.
                finish();
                Intent intent = new Intent(LoginOptions.this, MainActivity.class);
                startActivity(intent);

            } else {
                // If sign in fails, display a message to the user.
                Log.e(TAG, "signInWithCredential:failure", task.getException());
                // Shown on this screen, which stays open so the user can try again.
                Snackbar.make(binding.getRoot(), "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (authStateListener != null) {
            // authStateListener is set in onCreate, so this signs out any Firebase user on every
            // start of this screen.
            FirebaseAuth.getInstance().signOut();
        }
        mAuth.addAuthStateListener(authStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registration in onStart, so each start adds one listener and each stop
        // removes it.
        if (authStateListener != null) {
            mAuth.removeAuthStateListener(authStateListener);
        }

    }

}
