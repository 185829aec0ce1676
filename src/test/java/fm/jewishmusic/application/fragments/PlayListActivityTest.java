/*
 * Tests the screen for one stored playlist. Three tracks are written to the playlist databases,
 * and PlayListActivity is started through its newInstance helper. The header must then show the
 * playlist's name, the track count and the plural label. Tapping a row, Play next and Play all
 * each change the mini player's track. Deleting one row, then all rows, updates the list, count
 * and label, while the playlist record itself stays in PlaylistDB.
 */
package fm.jewishmusic.application.fragments;

import static fm.jewishmusic.application.fragments.LocalPlaylistsTest.pick;
import static fm.jewishmusic.application.fragments.LocalPlaylistsTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class PlayListActivityTest extends AppTest {

    @Test
    public void tracksPlayAndDelete() {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        for (String title : new String[]{"One", "Two", "Three"})
            PlaylistTracksDB.getInstance(context).addTrackToPlayList(new PlaylistTrackProvider(null, title, "",
                    "https://cdn.example/" + title + ".mp3", "Album", "7", "p1"));
        // newInstance starts the screen from this plain host activity. The started intent is taken
        // from the host's shadow and used to build the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlayListActivity.newInstance(host, "p1");
        PlayListActivity screen = Robolectric.buildActivity(PlayListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.lvTrackList);
        TextView playing = screen.binding.miniPlayerView.findViewById(R.id.tvTrackName);
        assertEquals("Mix", screen.binding.tvTitle.getText().toString());
        assertEquals("3", screen.binding.tvTracksCount.getText().toString());
        assertEquals("Tracks", screen.binding.tvTracksText.getText().toString());

        // Position 1 is the second track, Two.
        list.performItemClick(null, 1, 1);
        assertEquals("Playing: Two", ShadowToast.getTextOfLatestToast());
        // The mini player updates a little later, so the clock is advanced 300 ms before its label
        // is read.
        idleFor(300);
        assertEquals(View.VISIBLE, screen.binding.miniPlayerView.getVisibility());
        assertEquals("Two", playing.getText().toString());
        screen.binding.btnOptions.performClick();
        // Play next from the header's options moves playback from Two to Three.
        pick("Play next");
        idleFor(300);
        assertEquals("Three", playing.getText().toString());
        // Play all starts again from the first track, One.
        screen.binding.btnPlayAll.performClick();
        assertEquals("Playing all tracks", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        assertEquals("One", playing.getText().toString());

        // Uses the row options helper from LocalPlaylistsTest; row 0 is One.
        LocalPlaylistsTest.options(list, 0);
        pick("Delete");
        assertEquals(3, list.getAdapter().getCount());
        press(AlertDialog.BUTTON_POSITIVE);
        // With One deleted, Two becomes the first row and the count drops from 3 to 2.
        assertEquals("Two", ((PlaylistTrackProvider) list.getAdapter().getItem(0)).getTitle());
        assertEquals("2", screen.binding.tvTracksCount.getText().toString());
        screen.binding.btnPlayAll.performClick();
        // Play all now queues only the two remaining tracks. A player from the builder is used to
        // read that queue.
        assertEquals(2, new CheerleaderPlayer.Builder().from(screen).notificationActivity(screen).build().getTracks().size());

        screen.binding.btnOptions.performClick();
        pick("Delete all");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        // With zero tracks the label switches to the singular form, Track.
        assertEquals("Track", screen.binding.tvTracksText.getText().toString());
        assertEquals(0, PlaylistTracksDB.getInstance(context).getdata("p1").size());
        // Delete all removes the tracks only; the playlist record stays.
        assertEquals(1, PlaylistDB.getInstance(context).getdata().size());
    }
}
