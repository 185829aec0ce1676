/*
 * Checks that share links round-trip. Each test makes a screen share itself, takes the https link
 * out of the shared text, and opens it as a browsable VIEW intent that must resolve to
 * MainActivity. Album and artist links must make MainActivity start the matching screen with the
 * same extras. A playlist link, opened after signing out and emptying both playlist tables, must
 * rebuild the playlist with its name and its tracks in order. The playlist helpers options, pick
 * and openTab come from LocalPlaylistsTest.
 */
package fm.jewishmusic.application.activities;

import static fm.jewishmusic.application.fragments.LocalPlaylistsTest.options;
import static fm.jewishmusic.application.fragments.LocalPlaylistsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.fragments.LocalPlaylistsTest;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class SharedLinkTest extends AppTest {

    /** Taps Share in the screen's options and gives the link of the text it shares. */
    private static Uri shareFrom(Activity screen) {
        screen.findViewById(R.id.btn_options).performClick();
        idle();
        pick("Share");
        return sharedLink(screen);
    }

    private static Uri sharedLink(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        return Uri.parse(text.substring(text.indexOf("https://")));
    }

    /** Opens the main screen with the link, as a tap on it would, and gives the screen it starts. */
    private static Intent open(Uri link) {
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager first shows that the manifest routes such links to
        // MainActivity, not just that MainActivity can handle them when built directly.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        idle();
        // MainActivity is expected to pass the link on to the screen it names, so the result is
        // the activity it starts, not MainActivity itself.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent started(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void albumLinkOpensTheAlbum() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // newInstance starts AlbumDetails from host, and that started intent builds the real
        // screen, so sharing is tested with the extras a normal launch gives.
        AlbumDetails.newInstance(host, "5001");
        Uri link = shareFrom(Robolectric.buildActivity(AlbumDetails.class, started(host)).setup().get());
        Intent opened = open(link);
        assertEquals(AlbumDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("ALBUM_ID"));
    }

    @Test
    public void artistLinkOpensTheArtistsAlbums() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArtistAlbumsActivity.newInstance(host, "201", "Yossi Adler");
        Uri link = shareFrom(Robolectric.buildActivity(ArtistAlbumsActivity.class, started(host)).setup().get());
        Intent opened = open(link);
        assertEquals(ArtistAlbumsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("artist_id"));
        assertEquals("Yossi Adler", opened.getStringExtra("artist_name"));
    }

    @Test
    public void playlistLinkImportsThePlaylist() {
        Context context = RuntimeEnvironment.getApplication();
        // A user is signed in before sharing and signed out before opening, so the import is
        // checked without the session that created the playlist.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.example", "secret1");
        idle();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        // Two tracks with null ids, titled One and Two, are put in playlist p1 in that order.
        for (String title : new String[]{"One", "Two"})
            PlaylistTracksDB.getInstance(context).addTrackToPlayList(new PlaylistTrackProvider(null, title, "",
                    "https://cdn.example/" + title + ".mp3", "Album", "7", "p1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Opens the options of row 0 in the local playlists tab, which is the Mix playlist just
        // added.
        options(LocalPlaylistsTest.openTab(main).getView().findViewById(R.id.lvTrackList), 0);
        pick("Share");
        Uri link = sharedLink(main);

        FirebaseAuth.getInstance().signOut();
        // Both tables are emptied so that the single playlist found afterwards can only have come
        // from the link.
        PlaylistDB.getInstance(context).deleteAll();
        PlaylistTracksDB.getInstance(context).deleteAll();
        open(link);
        List<PlaylistProvider> playlists = PlaylistDB.getInstance(context).getdata();
        assertEquals(1, playlists.size());
        assertEquals("Mix", playlists.get(0).getName());
        List<String> titles = new ArrayList<>();
        for (PlaylistTrackProvider t : PlaylistTracksDB.getInstance(context).getdata(playlists.get(0).getId()))
            titles.add(t.getTitle());
        // Order matters: the import must keep the tracks as One, then Two.
        assertEquals(List.of("One", "Two"), titles);
    }
}
