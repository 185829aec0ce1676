package fm.jewishmusic.application.sqlitedb;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;

public class PlaylistTracksDBTest extends AppTest {

    private static String titles(List<PlaylistTrackProvider> tracks) {
        StringBuilder s = new StringBuilder();
        for (PlaylistTrackProvider t : tracks)
            s.append(t.getTitle()).append(' ');
        return s.toString().trim();
    }

    private static PlaylistTrackProvider track(String title, String playlistId) {
        return new PlaylistTrackProvider(null, title, "art", "https://cdn.example/" + title, "Album", "7", playlistId);
    }

    @Test
    public void orderAndDeletes() {
        PlaylistTracksDB db = PlaylistTracksDB.getInstance(RuntimeEnvironment.getApplication());
        db.addTrackToPlayList(track("One", "p1"));
        db.addTrackToPlayList(track("Other", "p2"));
        db.addTrackToPlayList(track("Two", "p1"));
        db.addAllPlaylistTracks(List.of(track("Three", "p1"), track("More", "p2")));
        assertEquals("One Two Three", titles(db.getdata("p1")));
        assertEquals("One Other Two Three More", titles(db.getdata()));

        db.deleteTrack(db.getdata("p1").get(1).getId());
        assertEquals("One Three", titles(db.getdata("p1")));
        db.deletePlaylistTracks("p1");
        assertEquals("Other More", titles(db.getdata()));
        db.deleteAll();
        assertEquals("", titles(db.getdata()));
    }

    @Test
    public void versionTwoUpgradeKeepsTheTracks() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("playlisttracks.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE playlist_tracks(ID Text PRIMARY KEY NOT NULL, TITLE Text, THUMBURL Text,"
                + " TRACKURL Text, ALBUM Text, ALBUMID Text, playlistid Text)");
        String insert = "INSERT INTO playlist_tracks VALUES (?, ?, 'art', ?, 'Album', '7', ?)";
        old.execSQL(insert, new Object[]{"f3c1", "First", "https://cdn.example/1", "p1"});
        old.execSQL(insert, new Object[]{"0a9e", "Second", "https://cdn.example/2", "p1"});
        old.execSQL(insert, new Object[]{"77bd", "Elsewhere", "https://cdn.example/3", "p2"});
        old.setVersion(1);
        old.close();

        PlaylistTracksDB db = PlaylistTracksDB.getInstance(context);
        List<PlaylistTrackProvider> kept = db.getdata("p1");
        assertEquals("First Second", titles(kept));
        assertEquals("https://cdn.example/2", kept.get(1).getTrackurl());
        assertEquals("Album", kept.get(1).getAlbumName());
        assertEquals("Elsewhere", db.getdata("p2").get(0).getTitle());
        db.addTrackToPlayList(track("Third", "p1"));
        assertEquals("First Second Third", titles(db.getdata("p1")));
        assertEquals(2, db.getReadableDatabase().getVersion());
    }
}
