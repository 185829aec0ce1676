/*
 * Tests the sign-up screen. The submit helper fills email, password and confirmation, clicks the
 * signuplayout view and idles. A good sign-up must toast success, start MainActivity, set a uid
 * and save Login, Email and an empty Password. A password the auth service rejects must show its
 * reason in a text starting with "Error: " and leave Login unset. Empty fields or mismatched
 * passwords must be caught with toasts before any account exists.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SignUpTest extends AppTest {

    private SignUp signUp;

    private void submit(String email, String password, String confirm) {
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.password)).setText(password);
        ((EditText) signUp.findViewById(R.id.confpass)).setText(confirm);
        signUp.findViewById(R.id.signuplayout).performClick();
        idle();
    }

    /**
     * Depth-first search of the view tree that returns the first TextView text with that prefix,
     * or null if none has it. This finds the refusal message without knowing its view id.
     */
    private static String textStartingWith(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start))
            return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textStartingWith(((ViewGroup) view).getChildAt(i), start);
                if (text != null)
                    return text;
            }
        return null;
    }

    @Test
    public void signUpFromLoginOptionsSavesLoginAndOpensMainScreen() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        options.findViewById(R.id.emailLayout).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // A fresh SignUp is built directly; the one started from LoginOptions is only checked by
        // its class name.
        signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        submit("new@user.example", "secret1", "secret1");
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getUid());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("true", new PrefsHelper(context).getValue("Login"));
        assertEquals("new@user.example", new PrefsHelper(context).getValue("Email"));
        assertEquals("", new PrefsHelper(context).getValue("Password"));
    }

    @Test
    public void refusedAccountShowsReasonInSnackbar() {
        signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        // A three-character password is refused, and the message shown must mention the
        // 6-character minimum.
        submit("new@user.example", "123", "123");
        String shown = textStartingWith(signUp.getWindow().getDecorView(), "Error: ");
        assertNotNull(shown);
        // The shown text is passed as the assertion message, so a failure reports what was
        // displayed.
        assertTrue(shown, shown.contains("6 characters"));
        assertNull(shadowOf(signUp).getNextStartedActivity());
        // Nothing is stored on failure, so Login still reads back as an empty string.
        assertEquals("", new PrefsHelper(signUp).getValue("Login"));
    }

    @Test
    public void emptyFieldsAndDifferentPasswordsAreRefusedBeforeSignUp() {
        signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        submit("", "secret1", "secret1");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        submit("new@user.example", "", "");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // secret1 and secret2 differ, and the screen reports this with the same toast as a wrong
        // sign-in.
        submit("new@user.example", "secret1", "secret2");
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        // None of the three attempts may create an account or leave the screen.
        assertNull(FirebaseAuth.getInstance().getUid());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }
}
