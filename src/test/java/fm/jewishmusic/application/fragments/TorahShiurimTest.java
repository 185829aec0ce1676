/*
 * Checks the sixth main tab of Torah classes: it lists six rows, search narrows the list, a tap
 * opens an album, and the Hebrew locale changes both the row texts and the request. Each wait uses
 * idleUntil on the list's adapter, because the rows arrive through an asynchronous request. After
 * the locale changes, a second activity is built and its cached response is looked up to confirm
 * that the language went into the request.
 */
package fm.jewishmusic.application.fragments;

import static fm.jewishmusic.application.fragments.RecentAlbumsTest.rows;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tab;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.tap;
import static fm.jewishmusic.application.fragments.RecentAlbumsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class TorahShiurimTest extends AppTest {

    @Test
    public void theLanguagesShiurimFilterAndTapOpensAlbum() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(5);
        ListView list = tab.findViewById(R.id.lvTrackList);
        // The null check comes first because the adapter is attached only after the response
        // arrives, and calling getCount on it before then would throw.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertEquals(List.of("Weekly Parasha: Exodus", "Laws of Shabbat"), rows(list).subList(0, 2));
        // Typing "Weekly" filters the six rows down to two, and tapping filtered row 1 returns the
        // started intent, whose ALBUM_ID is 5031.
        type(tab.findViewById(R.id.search), "Weekly");
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("5031", tap(main, list, 1).getStringExtra("ALBUM_ID"));

        // The locale is saved before a new activity is built, so the new screen and its request
        // pick up Hebrew.
        new PrefsHelper(RuntimeEnvironment.getApplication()).setLocale("he");
        Robolectric.buildActivity(MainActivity.class).setup();
        ListView hebrew = tab(5).findViewById(R.id.lvTrackList);
        idleUntil(() -> hebrew.getAdapter() != null && hebrew.getAdapter().getCount() == 6);
        assertEquals("פרשת השבוע: שמות", rows(hebrew).get(0));
        // Finding a cache entry whose key carries lang=he shows that the Hebrew request went out
        // with the language and genre parameters.
        assertNotNull(AppController.getInstance().getRequestQueue().getCache()
                .get("https://www.app-backend.example/jmusic/albums/get_genre?lang=he&genre_id=13366&count=50"));
    }
}
