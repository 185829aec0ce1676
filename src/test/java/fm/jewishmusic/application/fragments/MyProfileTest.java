/*
 * Tests the profile screen reached from the navigation drawer against Firebase Auth and the
 * Realtime Database. A signed-in user's stored record fills the name and email fields, which stay
 * disabled until Edit is tapped. Save refuses an empty name, stores a new name with a picked
 * photo, and disables the fields again. Cancel restores the saved name and drops any photo picked
 * during that edit. A photo file that cannot be read must still let the save's progress dialog
 * close. storedUser() reads the record back from the current uid's /user path, the same path the
 * test writes to.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.dataproviders.User;

public class MyProfileTest extends AppTest {

    public static User storedUser() {
        // The listener fills this from a callback, so the value is kept in a reference the method
        // can return after idle().
        AtomicReference<User> stored = new AtomicReference<>();
        // The path is the current user's uid followed by /user, matching where the test stores the
        // profile.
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
        // Null if the read was cancelled or had not answered by the time idle() returned.
        return stored.get();
    }

    @Test
    public void profileShowsUserEditsNameAndPhotoSavesAndCancelReloads() throws Exception {
        // The user is created and signed in first, so getUid() has a value when the record path is
        // built.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dana@mail.example", "secret1");
        idle();
        FirebaseDatabase.getInstance().getReference(FirebaseAuth.getInstance().getUid() + "/user")
                .setValue(new User("Dana", "dana@mail.example", null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        idle();
        View profile = main.getSupportFragmentManager().findFragmentById(R.id.containerView).getView();
        EditText name = profile.findViewById(R.id.username);
        assertEquals("Dana", name.getText().toString());
        assertEquals("dana@mail.example", ((EditText) profile.findViewById(R.id.email)).getText().toString());
        // The fields open read-only until the edit button is tapped.
        assertFalse(name.isEnabled());

        profile.findViewById(R.id.editlayout).performClick();
        assertTrue(name.isEnabled());
        name.setText("");
        profile.findViewById(R.id.savelayout).performClick();
        assertEquals("Please fill in the field", ShadowToast.getTextOfLatestToast());

        name.setText("Dana Levi");
        profile.findViewById(R.id.changephoto).performClick();
        // Change photo starts a picker for a result. The test answers it with a file URI in the
        // app's cache directory.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(main.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        // receiveResult hands the answer back to the activity as if the picker had returned it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        profile.findViewById(R.id.savelayout).performClick();
        idle();
        User saved = storedUser();
        assertEquals("Dana Levi", saved.getUserName());
        assertEquals("dana@mail.example", saved.getUserEmail());
        // The stored image URI is checked by the bytes of the file its path names, so it must
        // resolve to a local file holding the picked photo's content.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(Uri.parse(saved.getUserImg()).getPath()).toPath()));
        assertFalse(name.isEnabled());

        profile.findViewById(R.id.editlayout).performClick();
        name.setText("Someone else");
        profile.findViewById(R.id.changephoto).performClick();
        File other = new File(main.getCacheDir(), "other.jpg");
        Files.write(other.toPath(), "other bytes".getBytes(StandardCharsets.UTF_8));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(other)));
        // Cancel must bring back the saved name and discard the photo picked since Edit.
        profile.findViewById(R.id.cancellayout).performClick();
        idle();
        assertEquals("Dana Levi", name.getText().toString());
        assertFalse(name.isEnabled());

        // The photo picked before Cancel is not saved with a later edit.
        profile.findViewById(R.id.editlayout).performClick();
        profile.findViewById(R.id.savelayout).performClick();
        idle();
        // Saving again with no new pick keeps the image stored by the first save.
        assertEquals(saved.getUserImg(), storedUser().getUserImg());

        // A photo that can't be uploaded ends the save's progress dialog.
        profile.findViewById(R.id.editlayout).performClick();
        profile.findViewById(R.id.changephoto).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "gone.jpg"))));
        profile.findViewById(R.id.savelayout).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
