/*
 * Tests the artists tab of MainActivity with helpers from RecentAlbumsTest. The list loads 25 rows
 * first, scrolling to the end brings it to 30, and search narrows it to one row whose tap opens
 * ArtistAlbumsActivity. That screen must show the artist, list two albums, share with the
 * share_artist prefix, and filter its albums so that a tap passes the album id. A second test
 * makes the next page request fail and checks that a later scroll still loads that page.
 */
package fm.jewishmusic.application.fragments;

import static fm.jewishmusic.application.fragments.RecentAlbumsTest.rows;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.scrollToEnd;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.scrollToEndThrough;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tab;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tap;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.ArtistAlbumsActivity;
import fm.jewishmusic.application.activities.MainActivity;

public class ArtistsTest extends AppTest {

    @Test
    public void pagesOfTwentyFiveFilterAndTheArtistsAlbums() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds the list checked below.
        View tab = tab(1);
        ListView list = tab.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 25);
        assertEquals("Avi Dahan", rows(list).get(0));
        assertEquals("Velvel Weiss", rows(list).get(24));
        scrollToEnd(list);
        // The next page adds 5 rows to the first 25.
        idleUntil(() -> list.getAdapter().getCount() == 30);

        type(tab.findViewById(R.id.search), "Yossi");
        // Search narrows the loaded list to a single match, which is tapped next.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        Intent open = tap(main, list, 0);
        assertEquals(ArtistAlbumsActivity.class.getName(), open.getComponent().getClassName());

        ArtistAlbumsActivity artist = Robolectric.buildActivity(ArtistAlbumsActivity.class, open).setup().get();
        assertEquals("Yossi Adler", ((TextView) artist.findViewById(R.id.tvTopAlbumTitle)).getText().toString());
        ListView albums = artist.findViewById(R.id.listView);
        idleUntil(() -> albums.getAdapter().getCount() == 2);
        assertEquals(List.of("Light of Morning", "One Heart"), rows(albums));

        artist.findViewById(R.id.btn_options).performClick();
        idle();
        ListView menu = (ListView) shadowOf(artist.getApplication()).getLatestPopupWindow().getContentView();
        // Share must be the first popup item, so index 0 is clicked below.
        assertEquals(artist.getString(R.string.share), ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        menu.performItemClick(null, 0, 0);
        idle();
        Intent share = shadowOf(artist).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(artist.getString(R.string.share_artist) + "https://audio-links.example/"));

        type(artist.findViewById(R.id.search), "heart");
        idleUntil(() -> albums.getAdapter().getCount() == 1);
        // "heart" leaves only One Heart, and its tap must carry album id 5016.
        assertEquals("5016", tap(artist, albums, 0).getStringExtra("ALBUM_ID"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab(1);
        ListView list = tab.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 25);
        // The request for the second page fails with NoConnectionError. The plain scrollToEnd
        // after it must ask for that page again and bring the count to 30.
        scrollToEndThrough(request -> {
            throw new NoConnectionError();
        }, tab);
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getCount() == 30);
    }
}
