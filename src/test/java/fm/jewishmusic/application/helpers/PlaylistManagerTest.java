/*
 * Tests how local playlist tables are mirrored to the Firebase Realtime Database subtree of the
 * user who is signed in. PlaylistDB and PlaylistTracksDB are singletons shared across calls. Each
 * local change is expected to rewrite the account copy, and starting MainActivity merges the
 * account's playlists into the local ones. remote does a one-time read and idles so its callback
 * runs before it returns, and signIn creates an account and returns its uid. Tests compare the
 * nodes under that uid, or under the root while signed out, to see where each write went.
 */
package fm.jewishmusic.application.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.dataproviders.User;
import fm.jewishmusic.application.fragments.MyProfileTest;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class PlaylistManagerTest extends AppTest {

    /**
     * This is the application context the database singletons are fetched with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The account tree's node at this path, as read now. */
    private static Object remote(String path) {
        // A one-element array lets the anonymous listener write the result. The "unread" marker
        // survives if onDataChange never runs, which keeps a failed read apart from a null that
        // means an empty node.
        Object[] value = {"unread"};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Without idle, the callback would not have run yet and the method would return "unread".
        idle();
        return value[0];
    }

    private static String signIn() {
        // Creating a user with email and password also signs that user in; idle lets the task
        // finish so getUid returns the new uid.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.example", "secret1");
        idle();
        return FirebaseAuth.getInstance().getUid();
    }

    private static Map<String, String> track(String title, String albumId, String playlistId) {
        // A TreeMap keeps the keys sorted, so the written node has a stable order.
        Map<String, String> t = new TreeMap<>();
        t.put("TITLE", title);
        t.put("ALBUMID", albumId);
        t.put("TRACKURL", "https://cdn.example/" + title + ".mp3");
        t.put("playlistid", playlistId);
        return t;
    }

    @Test
    public void everyLocalChangeOverwritesTheAccountCopy() {
        String uid = signIn();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        // The account's playlist node is keyed by playlist id and holds only TITLE, so "Mix" under
        // p1 prints as {p1={TITLE=Mix}}.
        assertEquals("{p1={TITLE=Mix}}", String.valueOf(remote(uid + "/playlist")));
        PlaylistTracksDB.getInstance(context).addTrackToPlayList(new PlaylistTrackProvider(null, "One", "", "u", "A", "7", "p1"));
        // The track's key under playlist_tracks is not chosen by the test, so the first value is
        // read and only its TITLE is checked.
        assertEquals("One", ((Map<?, ?>) ((Map<?, ?>) remote(uid + "/playlist_tracks")).values().iterator().next()).get("TITLE"));
        PlaylistDB.getInstance(context).renamePlaylist(new PlaylistProvider("p1", "Mix"), "Shabbos");
        assertEquals("{p1={TITLE=Shabbos}}", String.valueOf(remote(uid + "/playlist")));
        PlaylistTracksDB.getInstance(context).deletePlaylistTracks("p1");
        // Once all of p1's tracks are deleted, the node disappears, and reading it returns null
        // rather than an empty map.
        assertNull(remote(uid + "/playlist_tracks"));
        PlaylistDB.getInstance(context).deletePlaylist("p1");
        assertNull(remote(uid + "/playlist"));
    }

    @Test
    public void atStartTheAccountsPlaylistsMergeIntoTheLocalOnes() {
        String uid = signIn();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("local", "Mine"));
        PlaylistTracksDB.getInstance(context).addTrackToPlayList(new PlaylistTrackProvider(null, "Shared", "", "u", "A", "7", "local"));
        // The account gets playlist "acct" with two tracks. "Shared" in album 7 is also a local
        // track, in playlist "local".
        Map<String, Object> playlists = new TreeMap<>();
        playlists.put("acct", new TreeMap<>(Map.of("TITLE", "Theirs")));
        FirebaseDatabase.getInstance().getReference(uid + "/playlist").setValue(playlists);
        Map<String, Object> tracks = new TreeMap<>();
        tracks.put("t1", track("Shared", "7", "acct"));
        tracks.put("t2", track("New", "8", "acct"));
        FirebaseDatabase.getInstance().getReference(uid + "/playlist_tracks").setValue(tracks);

        // Starting the main activity triggers the merge, and idle lets the remote reads and local
        // writes finish.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // After the merge there are two local playlists. "acct" gains only "New", because "Shared"
        // with album 7 already exists locally. "local" keeps its one track, and the account ends
        // with two playlists and two track entries.
        assertEquals(2, PlaylistDB.getInstance(context).getdata().size());
        assertEquals("Theirs", PlaylistDB.getInstance(context).getdata("acct").get(0).getName());
        assertEquals(1, PlaylistTracksDB.getInstance(context).getdata("local").size());
        assertEquals("New", PlaylistTracksDB.getInstance(context).getdata("acct").get(0).getTitle());
        assertEquals(1, PlaylistTracksDB.getInstance(context).getdata("acct").size());
        assertEquals(2, ((Map<?, ?>) remote(uid + "/playlist")).size());
        assertEquals(2, ((Map<?, ?>) remote(uid + "/playlist_tracks")).size());
    }

    @Test
    public void readsAndWritesGoToWhoeverIsSignedInAtTheTime() {
        // p1 is added while nobody is signed in, and UserManager is created before sign-in, so
        // later writes must use whoever is signed in at call time.
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        UserManager.getInstance();
        String uid = signIn();
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p2", "Later"));
        // Adding p2 after sign-in writes the whole local table, so both p1 and p2 appear under the
        // uid, and nothing was written at the root earlier.
        assertEquals(2, ((Map<?, ?>) remote(uid + "/playlist")).size());
        assertNull(remote("playlist"));
        UserManager.getInstance().saveUser(new User("Dana", "a@b.example", null));
        // The saved user can be read back through MyProfileTest.storedUser.
        assertEquals("Dana", MyProfileTest.storedUser().getUserName());

        // After switching to a second account, deleting p1 writes only to the new uid, and the
        // first uid's copy still holds two playlists.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("c@d.example", "secret2");
        idle();
        PlaylistDB.getInstance(context).deletePlaylist("p1");
        assertEquals("{p2={TITLE=Later}}", String.valueOf(remote(FirebaseAuth.getInstance().getUid() + "/playlist")));
        assertEquals(2, ((Map<?, ?>) remote(uid + "/playlist")).size());
    }

    @Test
    public void nothingIsWrittenOrMergedWhileSignedOut() {
        // This seeds a root-level "playlist" node. If a signed-out sync merged it, the local table
        // would grow past one, and if the sync wrote, the root would change.
        FirebaseDatabase.getInstance().getReference("playlist").setValue(Map.of("x", Map.of("TITLE", "X")));
        PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider("p1", "Mix"));
        PlaylistTracksDB.getInstance(context).addTrackToPlayList(new PlaylistTrackProvider(null, "One", "", "u", "A", "7", "p1"));
        PlaylistManager.getInstance(context).syncLocalAndFirebase();
        idle();
        assertEquals("{playlist={x={TITLE=X}}}", String.valueOf(remote("")));
        assertEquals(1, PlaylistDB.getInstance(context).getdata().size());
    }
}
