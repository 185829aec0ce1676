/*
 * Checks the splash screen's delay of about one second and where it leads. On a first run it opens
 * language selection and subscribes to the music topic. Once a locale is saved and notifications
 * are off, it opens LoginOptions without that topic. With a signed-in user it opens MainActivity.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.fragments.Settings;
import fm.jewishmusic.application.fragments.SettingsTest;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SplashTest extends AppTest {

    /**
     * Nothing may start by 900 ms, but something must start by 1100 ms, so the delay is bounded on
     * both sides of one second.
     */
    private Intent launchAfterOneSecond() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idleFor(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLanguageScreen() throws Exception {
        assertEquals(SelectLangActivity.class.getName(), launchAfterOneSecond().getComponent().getClassName());
        assertTrue(SettingsTest.topics().contains("music"));
    }

    @Test
    public void laterRunsOpenSignInOptionsOrMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new PrefsHelper(context).setLocale("en");
        // Notifications are stored as the string false, which must keep music out of
        // SettingsTest.topics().
        new PrefsHelper(context).save(Settings.SETTINGS_ENABLE_NOTIFICATIONS, "false");
        assertEquals(LoginOptions.class.getName(), launchAfterOneSecond().getComponent().getClassName());
        assertFalse(SettingsTest.topics().contains("music"));

        // The saved settings stay the same and only a signed-in user is added, which must change
        // the target to MainActivity.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.example", "secret1");
        idle();
        assertEquals(MainActivity.class.getName(), launchAfterOneSecond().getComponent().getClassName());
    }
}
