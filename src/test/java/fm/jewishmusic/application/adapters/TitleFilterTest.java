/*
 * Runs the filter of four list adapters, each over three items, and reads back the titles the rows
 * then show. Each test checks case-insensitive matches, that list order is kept, and that an empty
 * query gives all three items again. Each test reuses one ListView for several queries, so a
 * narrowed earlier result would show up as missing rows in later checks.
 */
package fm.jewishmusic.application.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.ArtistProvider;
import fm.jewishmusic.application.dataproviders.GenresProvider;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.dataproviders.TorahShiurimProvider;

/** Each list filters by a case-insensitive part of the title, always from the full list. */
public class TitleFilterTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recentAlbums() throws Exception {
        ArrayList<RecentAlbumsProvider> albums = new ArrayList<>(List.of(
                new RecentAlbumsProvider("1", "Light of Morning", "Rain Band", "u"),
                new RecentAlbumsProvider("2", "Rain of Blessing", "", "u"),
                new RecentAlbumsProvider("3", "Dancing in the Rain", "", "u")));
        ListView list = list(new RecentAlbumsAdapter(context, albums));
        // RAIN matches Rain of Blessing and Dancing in the Rain but not Light of Morning, even
        // though its artist is Rain Band, so only the title is searched.
        assertEquals(List.of("Rain of Blessing", "Dancing in the Rain"), filter(list, "RAIN"));
        // "of" runs on the same list right after RAIN and still finds Light of Morning, which RAIN
        // had dropped.
        assertEquals(List.of("Light of Morning", "Rain of Blessing"), filter(list, "of"));
        assertEquals(3, filter(list, "").size());
    }

    @Test
    public void artists() throws Exception {
        ArrayList<ArtistProvider> artists = new ArrayList<>(List.of(new ArtistProvider("1", "u", "Avi Dahan"),
                new ArtistProvider("2", "u", "Benny Gold"), new ArtistProvider("3", "u", "Dudi Cohen")));
        ListView list = list(new ArtistAdapter(context, artists));
        // EN, matched as lowercase en, is found in the second and third names but not in the
        // first.
        assertEquals(List.of("Benny Gold", "Dudi Cohen"), filter(list, "EN"));
        assertEquals(List.of("Avi Dahan"), filter(list, "dahan"));
        assertEquals(3, filter(list, "").size());
    }

    @Test
    public void genres() throws Exception {
        ArrayList<GenresProvider> genres = new ArrayList<>(List.of(new GenresProvider("1", "Chassidic"),
                new GenresProvider("2", "Jewish Pop"), new GenresProvider("3", "Acapella")));
        ListView list = list(new GenresAdapter(context, genres));
        // A matches the first and third genres, which both contain an a, but not Jewish Pop.
        assertEquals(List.of("Chassidic", "Acapella"), filter(list, "A"));
        assertEquals(List.of("Jewish Pop"), filter(list, "POP"));
        assertEquals(3, filter(list, "").size());
    }

    @Test
    public void torahShiurim() throws Exception {
        ArrayList<TorahShiurimProvider> shiurim = new ArrayList<>(List.of(
                new TorahShiurimProvider("1", "Weekly Parasha: Genesis", "", "u"),
                new TorahShiurimProvider("2", "Laws of Shabbat", "", "u"),
                new TorahShiurimProvider("3", "Weekly Parasha: Exodus", "", "u")));
        ListView list = list(new TorahAdapter(context, shiurim));
        // The two Weekly Parasha titles come back in list order, first Genesis and then Exodus.
        assertEquals(List.of("Weekly Parasha: Genesis", "Weekly Parasha: Exodus"), filter(list, "parasha"));
        assertEquals(List.of("Laws of Shabbat"), filter(list, "SHAB"));
        assertEquals(3, filter(list, "").size());
    }

    private ListView list(ListAdapter adapter) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        return list;
    }

    /** Filters as typing does and returns the titles the rows then show. */
    private static List<String> filter(ListView list, String query) throws Exception {
        // The filter reports completion through a listener, and the one-element array lets the
        // lambda set the flag that idleUntil checks.
        boolean[] done = {false};
        ((Filterable) list.getAdapter()).getFilter().filter(query, count -> done[0] = true);
        idleUntil(() -> done[0]);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvAlbumTitle))
                    .getText().toString());
        return titles;
    }
}
