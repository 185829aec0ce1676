/*
 * Tests the two ways out of the login options screen. The Google button launches the Play services
 * sign-in activity for a result. A cancelled result must show a server error toast and leave no
 * one signed in. A result carrying an account must sign in, store that user's name, email and
 * photo, and open the main screen, and the language screen started in login mode must also lead to
 * the main screen. Skip opens the main screen with no account.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.User;
import fm.jewishmusic.application.fragments.MyProfileTest;

public class LoginOptionsTest extends AppTest {

    @Test
    public void googleSignInSignsInSavesUserAndOpensMainScreen() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        options.findViewById(R.id.googlelayout).performClick();
        // The click starts the sign-in activity for a result instead of a plain start; the
        // recorded intent is reused to deliver both results below.
        ShadowActivity.IntentForResult google = shadowOf(options).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                google.intent.getComponent().getClassName());

        // A cancelled result with an empty intent holds no account, which the screen reports as a
        // server error.
        shadowOf(options).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("Server Error.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getUid());

        // The account the sign-in activity hands back: id, ID token, email, name, given and family name, photo.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", "token-1", "dana@mail.example", "Dana Levi",
                "Dana", "Levi", Uri.parse("https://img.example/dana.png"), Long.MAX_VALUE, "obf", new HashSet<>());
        // The sign-in API reads the account from this extra key, so the screen treats the result
        // as a successful Google sign-in.
        shadowOf(options).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        // Idling runs the posted sign-in callbacks so the toast and the next activity exist before
        // they are checked.
        idle();
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // Reads back the user that the sign-in saved, through the helper the profile tests use.
        User stored = MyProfileTest.storedUser();
        assertEquals("Dana Levi", stored.getUserName());
        assertEquals("dana@mail.example", stored.getUserEmail());
        assertEquals("https://img.example/dana.png", stored.getUserImg());

        // Kept as an email sign-in is: the language screen returns to the main screen, signed in.
        SelectLangActivity lang = Robolectric.buildActivity(SelectLangActivity.class,
                new Intent(options, SelectLangActivity.class).putExtra("is_login", true)).setup().get();
        // The is_login extra makes continue lead to the main screen, not back into the login flow.
        lang.findViewById(R.id.btn_continue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(lang).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainScreenWithoutAccount() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        // Skip must start the main screen even though no one has signed in.
        options.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getUid());
    }
}
