package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.User;

public class LoginOptionsTest extends AppTest {

    @Test
    public void googleSignInSignsInSavesUserAndOpensMainScreen() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        options.findViewById(R.id.googlelayout).performClick();
        ShadowActivity.IntentForResult google = shadowOf(options).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                google.intent.getComponent().getClassName());

        shadowOf(options).receiveResult(google.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("Server Error.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getUid());

        // The account the sign-in activity hands back: id, ID token, email, name, given and family name, photo.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", "token-1", "dana@mail.example", "Dana Levi",
                "Dana", "Levi", Uri.parse("https://img.example/dana.png"), Long.MAX_VALUE, "obf", new HashSet<>());
        shadowOf(options).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        idle();
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        AtomicReference<User> stored = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(FirebaseAuth.getInstance().getUid() + "/user")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored.set(snapshot.getValue(User.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        assertEquals("Dana Levi", stored.get().getUserName());
        assertEquals("dana@mail.example", stored.get().getUserEmail());
        assertEquals("https://img.example/dana.png", stored.get().getUserImg());
    }

    @Test
    public void skipOpensMainScreenWithoutAccount() {
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        options.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getUid());
    }
}
