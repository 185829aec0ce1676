/*
 * Tests how ApiParser turns JSON responses into albums, artist album lists, search results and
 * radio channels. Every payload is an org.json object written with single quotes, which that
 * parser accepts. Each case checks the normal mapping first and then the rules for dropping input:
 * a wrong or missing status, missing required fields, and a track without a url, which ends an
 * album's track list.
 */
package fm.jewishmusic.application.miniplayer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.miniplayer.Album;
import fm.jewishmusic.application.miniplayer.RadioItem;
import fm.jewishmusic.application.miniplayer.SearchObject;
import fm.jewishmusic.application.miniplayer.TrackObject;

public class ApiParserTest extends AppTest {

    /**
     * Relative track urls come back prefixed with this base.
     */
    private static final String TRACKS = "https://media.example/wp-content/uploads/secretmusicfolder1";

    /**
     * Wraps a post in an envelope whose status is "ok", so each case only supplies the post body.
     */
    private static Album album(String post) throws Exception {
        return ApiParser.parsingAlbum(new JSONObject("{'status':'ok','post':" + post + "}"));
    }

    @Test
    public void album() throws Exception {
        String head = "{'id':'7','title':'Songs','buttons':'https://shop.example/7',"
                + "'thumbnail_images':{'full':{'url':'https://img.example/7.png'}},";
        Album a = album(head + "'taxonomy_artists':[{'id':'3','title':'Avi'}],"
                + "'tracks':[{'title':'One','url':'/a/1.mp3'},{'title':'Two','url':'/a/2.mp3'}]}");
        // The id "7" arrives as a string and is parsed to the int 7.
        assertEquals(7, a.getId());
        assertEquals("Songs", a.getTitle());
        assertEquals("https://shop.example/7", a.getAlbumUrl());
        assertEquals("https://img.example/7.png", a.getArtworkUrl());
        assertEquals("Avi", a.getTaxonomyArtists().get(0).getTitle());
        assertEquals(3, a.getTaxonomyArtists().get(0).getId());
        TrackObject two = a.getTracks().get(1);
        assertEquals("Two", two.getTitle());
        // Stream links are the TRACKS base plus the track's relative url, so "/a/2.mp3" becomes
        // TRACKS + "/a/2.mp3".
        assertEquals(TRACKS + "/a/2.mp3", two.getLinkStream());
        // Each track takes the album's title, its id as a string, and its artwork.
        assertEquals("Songs", two.getAlbum());
        assertEquals("7", two.getAlbumId());
        assertEquals("https://img.example/7.png", two.getArtworkUrl());

        // a track without url ends the track list; an empty list gives no tracks
        a = album(head + "'taxonomy_artists':[],'tracks':[{'title':'One','url':'/a/1.mp3'},{'title':'Two'}]}");
        assertEquals(1, a.getTracks().size());
        assertTrue(album(head + "'taxonomy_artists':[],'tracks':[]}").getTracks().isEmpty());
        // no artwork: the title stays, artists and tracks are skipped
        a = album("{'id':'7','title':'Songs','buttons':'','taxonomy_artists':[{'id':'3','title':'Avi'}],'tracks':[]}");
        assertEquals("Songs", a.getTitle());
        assertTrue(a.getTaxonomyArtists().isEmpty());
        // wrong status or no post: an empty album
        assertNull(ApiParser.parsingAlbum(new JSONObject("{'status':'error','post':" + head + "'tracks':[]}}")).getTitle());
        assertNull(ApiParser.parsingAlbum(new JSONObject("{'status':'ok'}")).getTitle());
    }

    @Test
    public void artistAlbums() throws Exception {
        // Albums sit under the keys "0", "1" and so on beside status, not in an array, and they
        // come back in key order.
        List<RecentAlbumsProvider> albums = ApiParser.parseArtistAlbums(new JSONObject("{'status':'ok',"
                + "'0':{'id':'5','title':'A','thumbnail':'https://img.example/5.png'},'1':{'id':'6','title':'B','thumbnail':'t'}}"));
        assertEquals(2, albums.size());
        assertEquals("5", albums.get(0).getId());
        assertEquals("A", albums.get(0).getTitle());
        assertEquals("https://img.example/5.png", albums.get(0).getUrl());
        assertEquals("B", albums.get(1).getTitle());

        assertTrue(ApiParser.parseArtistAlbums(new JSONObject("{'status':'ok'}")).isEmpty());
        assertTrue(ApiParser.parseArtistAlbums(new JSONObject("{'status':'error','0':{'id':'5','title':'A','thumbnail':'t'}}")).isEmpty());
        // The second entry has no thumbnail and is not returned, so the count is 1.
        assertEquals(1, ApiParser.parseArtistAlbums(new JSONObject(
                "{'status':'ok','0':{'id':'5','title':'A','thumbnail':'t'},'1':{'id':'6','title':'B'}}")).size());
        // With no status field at all, the parser returns nothing even though an album is present.
        assertTrue(ApiParser.parseArtistAlbums(new JSONObject("{'0':{'id':'5','title':'A','thumbnail':'t'}}")).isEmpty());
    }

    @Test
    public void searchResults() throws Exception {
        // The artists, albums and tracks arrays map to the types Artist, Album and Track, in that
        // order. image is an array, and only its first element is kept. The track entry takes its
        // last song, "Two", and the entry without songs is dropped, which gives three results.
        List<SearchObject> found = ApiParser.parseSearchObjects(new JSONObject("{'status':'ok',"
                + "'artists':[{'id':'1','title':'Avi','image':['https://img.example/a.png','x']}],"
                + "'albums':[{'id':'2','title':'Songs','image':['https://img.example/b.png']}],"
                + "'tracks':[{'id':'2','title':'Songs','image':['i'],'songs':[{'title':'One','url':'/1.mp3'},{'title':'Two','url':'/2.mp3'}]},"
                + "{'id':'3','title':'No stream','image':['i']}]}"));
        assertEquals(3, found.size());
        assertEquals("Artist", found.get(0).getType());
        assertEquals("https://img.example/a.png", found.get(0).getImage());
        assertEquals("Album", found.get(1).getType());
        assertEquals("2", found.get(1).getId());
        assertEquals("Track", found.get(2).getType());
        assertEquals("Two", found.get(2).getSongTitle());
        assertEquals(TRACKS + "/2.mp3", found.get(2).getSongUrl());

        assertTrue(ApiParser.parseSearchObjects(new JSONObject("{'status':'ok','artists':[],'albums':[],'tracks':[]}")).isEmpty());
        assertTrue(ApiParser.parseSearchObjects(new JSONObject(
                "{'status':'error','albums':[{'id':'2','title':'Songs','image':['i']}]}")).isEmpty());
        // The album without an image is dropped, leaving one.
        assertEquals(1, ApiParser.parseSearchObjects(new JSONObject(
                "{'status':'ok','albums':[{'id':'2','title':'Songs','image':['i']},{'id':'3','title':'No image'}]}")).size());
    }

    @Test
    public void radio() throws Exception {
        // Only the first channel comes back: the second lacks url, and the third is dropped too
        // even though every field is present.
        List<RadioItem> items = ApiParser.parseRadio(new JSONObject("{'status':'ok','channels':["
                + "{'id':'1','title':'Chassidic','image':'https://img.example/1.png','url':'https://radio.example/1.mp3'},"
                + "{'id':'2','title':'No url','image':'i'},{'id':'3','title':'C','image':'i','url':'u'}]}"));
        assertEquals(1, items.size());
        assertEquals("1", items.get(0).getId());
        assertEquals("Chassidic", items.get(0).getTitle());
        assertEquals("https://img.example/1.png", items.get(0).getImage());
        assertEquals("https://radio.example/1.mp3", items.get(0).getUrl());

        assertTrue(ApiParser.parseRadio(new JSONObject("{'status':'ok','channels':[]}")).isEmpty());
        assertTrue(ApiParser.parseRadio(new JSONObject("{'status':'ok'}")).isEmpty());
        // Any status other than "ok", such as "fail", yields an empty list.
        assertTrue(ApiParser.parseRadio(new JSONObject(
                "{'status':'fail','channels':[{'id':'1','title':'C','image':'i','url':'u'}]}")).isEmpty());
    }
}
