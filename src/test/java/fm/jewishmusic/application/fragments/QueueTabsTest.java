/*
 * Tests the queue screen opened from the drawer, whose two tabs list queued albums and hearted
 * tracks. Albums added to AlbumQueueDB must show newest first and filter by a title search that
 * ignores case. Tracks hearted on an album page must appear in the tracks tab. Tapping one must
 * make it the player's current, playing track, with the same stream link the album page showed for
 * it.
 */
package fm.jewishmusic.application.fragments;

import static fm.jewishmusic.application.fragments.RecentAlbumsTest.rows;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.AlbumQueueDB;

public class QueueTabsTest extends AppTest {

    @Test
    public void queuedAlbumsNewestFirstFilteredByTitle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A helper built on the main screen's context. The rows added here are what the albums tab
        // reads.
        AlbumQueueDB db = new AlbumQueueDB(main, "", null, 1);
        db.addAlbum(new RecentAlbumsProvider("5001", "Light of Morning", "", "https://media.example/img/album-5001.png"));
        db.addAlbum(new RecentAlbumsProvider("5012", "Rain of Blessing", "", "https://media.example/img/album-5012.png"));
        // Added last, so it is expected first in the list.
        db.addAlbum(new RecentAlbumsProvider("5022", "Dancing in the Rain", "", "https://media.example/img/album-5022.png"));

        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_queue, 0);
        idle();
        assertEquals(List.of(main.getString(R.string.albums), main.getString(R.string.tracks)),
                List.of(QueueTabs.tabLayout.getTabAt(0).getText().toString(),
                        QueueTabs.tabLayout.getTabAt(1).getText().toString()));
        // The albums tab is the pager's first child view.
        View albums = QueueTabs.viewPager.getChildAt(0);
        ListView list = albums.findViewById(R.id.lvTrackList);
        assertEquals(List.of("Dancing in the Rain", "Rain of Blessing", "Light of Morning"), rows(list));

        // Lowercase rain matches both titles containing Rain, so the search ignores case.
        type(albums.findViewById(R.id.search), "rain");
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("Dancing in the Rain", "Rain of Blessing"), rows(list));
        type(albums.findViewById(R.id.search), "");
        idleUntil(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void heartedTracksShowInTheTracksTabAndATapPlaysOne() throws Exception {
        AlbumDetails album = AlbumDetailsTest.openAlbum("5003", 5).get();
        RecyclerView albumTracks = album.findViewById(R.id.lvTrackList);
        // Hearts the first and fourth tracks of album 5003.
        albumTracks.getChildAt(0).findViewById(R.id.heart).performClick();
        albumTracks.getChildAt(3).findViewById(R.id.heart).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_queue, 0);
        idle();
        // Switches to the tracks tab, whose list is a RecyclerView.
        QueueTabs.viewPager.setCurrentItem(1);
        RecyclerView queued = QueueTabs.viewPager.getChildAt(1).findViewById(R.id.lvTrackList);
        idleUntil(() -> queued.getChildCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++)
            titles.add(((TextView) queued.getChildAt(i).findViewById(R.id.tvAlbumTitle)).getText().toString());
        // The fourth track, hearted second, comes first, so hearted tracks also show newest first.
        assertEquals(List.of("Rainy Day", "A Small Prayer"), titles);

        // Row 1 is A Small Prayer, the album's first track, as the stream link check below
        // confirms.
        queued.getChildAt(1).performClick();
        idleFor(300);
        // The builder is used here only to read the player's current track and whether it is
        // playing.
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(main).notificationActivity(main).build();
        assertEquals("A Small Prayer", player.getCurrentTrack().getTitle());
        assertEquals(((TextView) albumTracks.getChildAt(0).findViewById(R.id.trackurl)).getText().toString(),
                player.getCurrentTrack().getLinkStream());
        assertTrue(player.isPlaying());
    }
}
