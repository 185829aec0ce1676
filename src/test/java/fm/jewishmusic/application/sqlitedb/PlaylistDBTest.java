package fm.jewishmusic.application.sqlitedb;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;

public class PlaylistDBTest extends AppTest {

    private static String names(PlaylistDB db) {
        StringBuilder s = new StringBuilder();
        for (PlaylistProvider p : db.getdata())
            s.append(p.getId()).append('=').append(p.getName()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void orderRenameReplaceAndDelete() {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistDB db = PlaylistDB.getInstance(context);
        db.addNewPlaylist(new PlaylistProvider("b", "Second"));
        db.addNewPlaylist(new PlaylistProvider("a", "First"));
        db.addNewPlaylist(new PlaylistProvider("c", "Third"));
        assertEquals("b=Second a=First c=Third", names(db));

        db.renamePlaylist(new PlaylistProvider("a", "First"), "Renamed");
        assertEquals("Renamed", db.getdata("a").get(0).getName());
        assertEquals(0, db.getdata("missing").size());

        db.addAllPlaylist(Arrays.asList(new PlaylistProvider("c", "Third again"), new PlaylistProvider("d", "Fourth")));
        assertEquals("b=Second a=Renamed c=Third again d=Fourth", names(db));

        db.deletePlaylist("a");
        assertEquals("b=Second c=Third again d=Fourth", names(db));
        db.deleteAll();
        assertEquals("", names(db));
    }
}
