/*
 * Drives the genres tab of the main screen from start to end. It waits for the eight genres,
 * filters them by typing into the search box, clears the search, then taps a genre and builds the
 * screen its intent starts. That genre screen must show the genre's name as its title, load ten
 * albums, filter them by title and pass the tapped album's id on as the ALBUM_ID extra. Row
 * reading, typing and tapping use the static helpers of RecentAlbumsTest.
 */
package fm.jewishmusic.application.fragments;

import static fm.jewishmusic.application.fragments.RecentAlbumsTest.rows;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tab;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tap;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.ArtistGenresActivity;
import fm.jewishmusic.application.activities.MainActivity;

public class GenresTest extends AppTest {

    @Test
    public void genreListOpensTheGenresAlbums() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = tab(2).findViewById(R.id.listView);
        // The adapter is null until the genres arrive, so it is checked before its count is read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        assertEquals(List.of("Chassidic", "Jewish Pop"), rows(list).subList(0, 2));
        type(tab(2).findViewById(R.id.search), "pop");
        idleUntil(() -> list.getAdapter().getCount() == 1);
        type(tab(2).findViewById(R.id.search), "");
        idleUntil(() -> list.getAdapter().getCount() == 8);
        // Position 1 is Jewish Pop, the second row checked above.
        Intent open = tap(main, list, 1);
        assertEquals(ArtistGenresActivity.class.getName(), open.getComponent().getClassName());

        ArtistGenresActivity genre = Robolectric.buildActivity(ArtistGenresActivity.class, open).setup().get();
        assertEquals("Jewish Pop", ((TextView) genre.findViewById(R.id.tvTopAlbumTitle)).getText().toString());
        ListView albums = genre.findViewById(R.id.listView);
        idleUntil(() -> albums.getAdapter().getCount() == 10);
        assertEquals(List.of("Kindness", "Thank You", "Songs of Joy"), rows(albums).subList(0, 3));

        // Only one of the genre's albums has a title matching open, and tapping it must pass album
        // id 5029.
        type(genre.findViewById(R.id.search), "open");
        idleUntil(() -> albums.getAdapter().getCount() == 1);
        assertEquals("5029", tap(genre, albums, 0).getStringExtra("ALBUM_ID"));
    }
}
