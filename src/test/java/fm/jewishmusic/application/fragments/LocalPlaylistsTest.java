/*
 * Tests the playlists tab of the main screen against the local playlist databases. It covers
 * creating, renaming, opening and deleting a playlist through its row's popup menu and dialogs. It
 * also checks that a tab whose view is recreated still hears playlist events, and it exercises the
 * Play all and Share menu actions. The public static helpers read and tap the latest popup menu,
 * press the latest dialog's button, select the tab and open a row's options, and
 * PlayListActivityTest reuses several of them. Each helper that taps something calls idle()
 * afterwards, so the work the tap posts has run before the next check.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.events.PlaylistEvent;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class LocalPlaylistsTest extends AppTest {

    /**
     * Set by openTab() and used by the tests to read the activities this screen starts.
     */
    private MainActivity main;

    /** The titles of the latest popup menu. */
    public static List<String> menuTitles() {
        // Robolectric keeps the last popup window shown. Its content view is the menu's ListView,
        // whose items are MenuItem objects.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        return titles;
    }

    /** Taps the item of the latest popup menu that shows this title. */
    public static void pick(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, menuTitles().indexOf(title), 0);
        idle();
    }

    /** Taps the latest dialog's button. */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Picks the playlists tab of the main screen and gives its fragment. */
    public static LocalPlaylists openTab(MainActivity main) {
        // Index 3 is the playlists tab in MainTabs' tab order.
        MainTabs.tabLayout.getTabAt(3).select();
        idle();
        // The fragment in containerView hosts the tabs, and the playlists fragment is one of its
        // children, so the search goes through its child fragment manager.
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.containerView);
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof LocalPlaylists)
                return (LocalPlaylists) f;
        // Reached only when no child fragment is a LocalPlaylists, which fails the test.
        throw new AssertionError("no playlists tab");
    }

    /** Taps the options button of the list's row. */
    public static void options(ListView list, int position) {
        // A fresh row view is built from the adapter for this position, so the options button can
        // be clicked even when that row is not laid out on screen.
        list.getAdapter().getView(position, null, list).findViewById(R.id.btn_options).performClick();
        idle();
    }

    private LocalPlaylists tab;

    /**
     * Builds a new main screen, selects its playlists tab and keeps both the activity and the
     * fragment in fields for the tests.
     */
    private ListView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tab = openTab(main);
        return tab.getView().findViewById(R.id.lvTrackList);
    }

    private static String rowName(ListView list, int position) {
        return ((PlaylistProvider) list.getAdapter().getItem(position)).getName();
    }

    /**
     * The create and rename dialogs both take their text from the etComments field, so this one
     * helper serves both.
     */
    private static void typeAndOk(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etComments)).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void createRenameDeleteAndOpen() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = openTab();
        ((View) list.getParent()).findViewById(R.id.addplaylist).performClick();
        idle();
        typeAndOk("Road trip");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Road trip", rowName(list, 0));
        String id = PlaylistDB.getInstance(context).getdata().get(0).getId();

        options(list, 0);
        pick("Rename playlist");
        // An empty name is refused: the stored name stays Road trip.
        typeAndOk("");
        assertEquals("Road trip", PlaylistDB.getInstance(context).getdata().get(0).getName());
        options(list, 0);
        pick("Rename playlist");
        typeAndOk("Shabbos");
        assertEquals("Shabbos", rowName(list, 0));
        assertEquals("Playlist renamed", ShadowToast.getTextOfLatestToast());

        // Tapping the row opens PlayListActivity, with the playlist's database id as the
        // playlist_id extra.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("playlist_id"));

        options(list, 0);
        pick("Delete");
        // Delete asks for confirmation first, so the row stays until the positive button is
        // pressed.
        assertEquals(1, list.getAdapter().getCount());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(PlaylistDB.getInstance(context).getdata().isEmpty());
    }

    @Test
    public void aViewMadeAgainStillHearsPlaylistChanges() {
        openTab();
        // Detaching and attaching again rebuilds the fragment's view while the same fragment
        // object stays, which is the case this test covers.
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        // The playlist is written straight to the database, so only the posted Refresh Playlist
        // event can make the rebuilt view show it.
        PlaylistDB.getInstance(main).addNewPlaylist(new PlaylistProvider("p1", "Imported"));
        EventBus.getDefault().post(new PlaylistEvent("Refresh Playlist"));
        assertEquals(1, ((ListView) tab.getView().findViewById(R.id.lvTrackList)).getAdapter().getCount());
    }

    @Test
    public void playAllAndShare() {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        ListView list = openTab();
        options(list, 0);
        // With no user signed in, Share is left out of the row's menu.
        assertFalse(menuTitles().contains("Share"));
        pick("Play all");
        // No tracks are stored for p1 yet, so Play all only shows a toast.
        assertEquals("The playlist is empty", ShadowToast.getTextOfLatestToast());

        PlaylistTracksDB.getInstance(context).addTrackToPlayList(
                new PlaylistTrackProvider(null, "Song A", "", "https://cdn.example/a.mp3", "Album", "7", "p1"));
        options(list, 0);
        pick("Play all");
        assertEquals("Song A", tab.cheerleaderPlayer.getCurrentTrack().getTitle());
        assertEquals("Playing playlist: Mix", ShadowToast.getTextOfLatestToast());

        // Creating the user also signs them in, which makes Share appear. idle() lets that sign-in
        // finish.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.example", "secret1");
        idle();
        options(list, 0);
        pick("Share");
        // Share starts a chooser, and the wrapped share intent travels in its EXTRA_INTENT extra.
        // Its text must carry a link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Listen to my playlist: https://"));
    }
}
