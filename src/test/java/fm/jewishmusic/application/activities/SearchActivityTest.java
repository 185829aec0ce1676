/*
 * Tests search from the main screen to each kind of result. Submitting an empty query must show no
 * dialog and no tabs. A real query must yield one tab each for artists, albums and tracks; their
 * order is not fixed, so titles are compared sorted. Each artist or album row opens its screen
 * with the right id, a track row starts playback and shows the mini player, and the track row's
 * options open its album or add it to a saved playlist. The tab and opened helpers rely on the
 * search field being set first.
 */
package fm.jewishmusic.application.activities;

import static fm.jewishmusic.application.fragments.AlbumDetailsTest.pickPopupItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class SearchActivityTest extends AppTest {

    /**
     * Assigned once the search activity is built; both helpers below read it.
     */
    private SearchActivity search;

    /** Shows the tab with that title and gives its result list. */
    private ListView tab(String title) {
        ViewPager pager = search.findViewById(R.id.searchViewPager);
        SearchActivity.SearchPagerAdapter adapter = (SearchActivity.SearchPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getPageTitle(i).equals(title)) {
                pager.setCurrentItem(i);
                idle();
                return adapter.mFragmentList.get(i).binding.listView;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private Intent opened(Class<?> screen) {
        // Each call consumes the next started intent, so checks must run in the order the screens
        // were opened.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void queryGivesATabPerTypeWhoseRowsOpenOrPlay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.getSupportFragmentManager().findFragmentById(R.id.containerView).getView()
                .findViewById(R.id.btn_search).performClick();
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = search.findViewById(R.id.searchViewPager);
        SearchView query = search.findViewById(R.id.searchView);

        // Submitting an empty query must neither show a progress dialog nor create tabs.
        query.setQuery("", true);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, pager.getAdapter().getCount());

        query.setQuery("the", true);
        // Results arrive from background requests, so the test waits until all three tabs exist.
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        // A null comparator sorts by natural string order.
        titles.sort(null);
        assertEquals(Arrays.asList("Album", "Artist", "Track"), titles);

        ListView artists = tab("Artist");
        // A null view is enough here: the row's click handler acts on its position only.
        artists.performItemClick(null, 0, 0);
        Intent artist = opened(ArtistAlbumsActivity.class);
        assertEquals("222", artist.getStringExtra("artist_id"));
        assertEquals("The Kinneret Choir", artist.getStringExtra("artist_name"));
        ListView albums = tab("Album");
        albums.performItemClick(null, 0, 0);
        assertEquals("5022", opened(AlbumDetails.class).getStringExtra("ALBUM_ID"));

        ListView tracks = tab("Track");
        tracks.performItemClick(null, 0, 0);
        // The builder is expected to hand back the player the row click started, since its current
        // track is then read.
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(search).notificationActivity(search).build();
        assertEquals("Open the Gates", player.getCurrentTrack().getTitle());
        // 300 ms of looper time covers the 200 ms preparation delay set up in AppTest, after which
        // the mini player is shown.
        idleFor(300);
        assertEquals(View.VISIBLE, search.findViewById(R.id.miniPlayerView).getVisibility());

        // The options button of the first track row opens a popup menu, picked through the helper
        // from the album details tests.
        View options = tracks.getChildAt(0).findViewById(R.id.btn_add_to_playlist);
        options.performClick();
        pickPopupItem(search.getString(R.string.open_album));
        // This is the track's own album, so its id differs from the first album row's 5022.
        assertEquals("5001", opened(AlbumDetails.class).getStringExtra("ALBUM_ID"));
        // A playlist must exist before the add action, because the second popup lists the saved
        // playlists by name.
        String id = PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mine"));
        options.performClick();
        pickPopupItem(search.getString(R.string.add_to_playlist));
        pickPopupItem("Mine");
        // The first entry of the new playlist should be the track picked, carrying its album name.
        assertEquals("Light of Morning", PlaylistTracksDB.getInstance(context).getdata(id).get(0).getAlbumName());
    }
}
