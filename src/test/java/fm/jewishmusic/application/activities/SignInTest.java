/*
 * Tests the sign-in screen against FirebaseAuth. Before each test an account is created and signed
 * out, and a fresh SignIn screen is built. Correct details must toast success, start MainActivity,
 * set a uid and store Login as true with an empty Password. Empty fields and a wrong password must
 * each give their own toast and start nothing. Forgot password needs an email before it reports
 * that a reset was sent.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SignInTest extends AppTest {

    private SignIn signIn;

    @Before
    public void existingAccountSignedOut() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@user.example", "secret1");
        FirebaseAuth.getInstance().signOut();
        // Pending work runs before the screen is built, so it starts with no user signed in.
        idle();
        signIn = Robolectric.buildActivity(SignIn.class).setup().get();
    }

    private void type(String email, String password) {
        ((TextView) signIn.findViewById(R.id.email)).setText(email);
        ((TextView) signIn.findViewById(R.id.password)).setText(password);
    }

    private void signInWith(String email, String password) {
        type(email, password);
        // The signuplayout view submits sign-in on this screen; idle then lets the Task-based auth
        // result reach the screen before the checks.
        signIn.findViewById(R.id.signuplayout).performClick();
        idle();
    }

    @Test
    public void signInFromLoginOptionsOpensMainScreen() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        options.findViewById(R.id.signin).performClick();
        assertEquals(SignIn.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        signInWith("old@user.example", "secret1");
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getUid());
        assertEquals("true", new PrefsHelper(signIn).getValue("Login"));
        // The password must not stay in preferences: its key reads back as an empty string.
        assertEquals("", new PrefsHelper(signIn).getValue("Password"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordGiveToasts() {
        signInWith("", "secret1");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        signInWith("old@user.example", "");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        signInWith("old@user.example", "wrong1");
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        // The wrong password must leave no user at all, and none of the three attempts may start
        // another screen.
        assertNull(FirebaseAuth.getInstance().getUid());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsResetAndSaysSo() {
        // Forgot password is tried first with both fields empty, then with only the email filled,
        // showing that a reset needs no password.
        type("", "");
        signIn.findViewById(R.id.forgetpass).performClick();
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type("old@user.example", "");
        signIn.findViewById(R.id.forgetpass).performClick();
        idle();
        assertEquals("Password reset email sent", ShadowToast.getTextOfLatestToast());
    }
}
