/*
 * Runs Robolectric tests on the settings screen, which is reached through the main activity's
 * navigation drawer. openSettings builds a fresh activity, opens the settings item and returns the
 * fragment's view. It also stores that activity in main, and the intent and prefs checks read from
 * main, so openSettings must run first. topics reads the set of subscribed messaging topics by
 * reflection, so a test can see whether the notifications switch subscribes to "music" or leaves
 * it.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.activities.SelectLangActivity;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SettingsTest extends AppTest {

    /**
     * Holds the activity that openSettings built most recently; every call replaces it.
     */
    private MainActivity main;

    private View openSettings() {
        // setup runs the activity through create, start and resume, and visible() shows its window
        // so the drawer and its views can take clicks.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The menu action queues a fragment switch, and idle lets it run; otherwise
        // findFragmentById could return the old fragment or null.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.containerView).getView();
    }

    /**
     * The cast is unchecked because Field.get returns Object.
     */
    @SuppressWarnings("unchecked")
    public static Set<String> topics() throws Exception {
        // Reads a declared field named "topics" reflectively and opens it with setAccessible; if
        // the field does not exist, NoSuchFieldException fails the test.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        return (Set<String>) topics.get(FirebaseMessaging.getInstance());
    }

    @Test
    public void notificationsSwitchIsSavedAndFollowsTopic() throws Exception {
        Switch notifications = openSettings().findViewById(R.id.notifications);
        PrefsHelper prefs = new PrefsHelper(main);
        // With no saved preference, the switch starts checked, so notifications default to on.
        assertTrue(notifications.isChecked());

        // Each click flips the switch, and the fragment stores the result as the string "false" or
        // "true", not as a boolean.
        notifications.performClick();
        idle();
        assertEquals("false", prefs.getValue(Settings.SETTINGS_ENABLE_NOTIFICATIONS));
        assertFalse(topics().contains("music"));
        notifications.performClick();
        idle();
        assertEquals("true", prefs.getValue(Settings.SETTINGS_ENABLE_NOTIFICATIONS));
        assertTrue(topics().contains("music"));

        // Writing the pref directly and then reopening the screen shows that the switch takes its
        // state from prefs each time the screen is built.
        prefs.save(Settings.SETTINGS_ENABLE_NOTIFICATIONS, "false");
        assertFalse(((Switch) openSettings().findViewById(R.id.notifications)).isChecked());
    }

    @Test
    public void languageDialogsRateAndContact() {
        View settings = openSettings();
        settings.findViewById(R.id.tv_select_language).performClick();
        // getNextStartedActivity removes the oldest recorded launch, so the later checks each take
        // the next intent in order.
        Intent lang = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLangActivity.class.getName(), lang.getComponent().getClassName());
        assertTrue(lang.getBooleanExtra("is_login", false));

        // Each click opens a new dialog that becomes the latest one, so the title is read right
        // after its own click.
        settings.findViewById(R.id.tvAbout).performClick();
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        settings.findViewById(R.id.tvPrivacy).performClick();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy policy", shadowOf(privacy).getTitle().toString());

        settings.findViewById(R.id.tvContactUs).performClick();
        // The started intent carries the email intent under EXTRA_INTENT, as a chooser does, so
        // the action and scheme are read from the inner intent.
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        settings.findViewById(R.id.tvRate).performClick();
        assertEquals("market://details?id=fm.jewishmusic.application",
                shadowOf(main).getNextStartedActivity().getData().toString());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // second Rate click takes the failure path that shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.tvRate).performClick();
        assertEquals("Could not open Play Store", ShadowToast.getTextOfLatestToast());
    }
}
