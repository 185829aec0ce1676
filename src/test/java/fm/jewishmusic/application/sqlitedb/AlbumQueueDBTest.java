package fm.jewishmusic.application.sqlitedb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;

public class AlbumQueueDBTest extends AppTest {

    @Test
    public void newestFirstAndDeleteAll() {
        AlbumQueueDB db = new AlbumQueueDB(RuntimeEnvironment.getApplication(), "", null, 1);
        db.addAlbum(new RecentAlbumsProvider("11", "Older", "", "https://img.example/11.jpg"));
        db.addAlbum(new RecentAlbumsProvider("12", "Newer", "", "https://img.example/12.jpg"));
        assertEquals("Newer", db.getdata().get(0).getTitle());
        assertEquals("https://img.example/11.jpg", db.getdata().get(1).getUrl());
        assertEquals(2, new AlbumQueueDB(RuntimeEnvironment.getApplication(), "other", null, 5).getdata().size());
        db.deleteAll();
        assertEquals(0, db.getdata().size());
    }
}
