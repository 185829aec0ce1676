/*
 * Exercises the album page. openAlbum builds AlbumDetails for an album id and waits until the
 * track list holds the given count. Tests check the header texts, and that the artwork, the second
 * artist link, the cart button and the share menu start the right screens with the right extras.
 * They also check that track taps and Play All drive a CheerleaderPlayer built afterwards, that
 * the album can be queued and its tracks added to new or existing playlists, and that opening a
 * second album leaves the playing queue alone. openAlbum and pickPopupItem are public static so
 * other tests can reuse them.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.ArtistAlbumsActivity;
import fm.jewishmusic.application.activities.ImageViewerActivity;
import fm.jewishmusic.application.activities.WebViewActivity;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.AlbumQueueDB;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

public class AlbumDetailsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the album page (5003: two artists, five tracks) and waits for its track rows. */
    public static ActivityController<AlbumDetails> openAlbum(String albumId, int count) throws InterruptedException {
        ActivityController<AlbumDetails> album = Robolectric.buildActivity(AlbumDetails.class, new Intent(
                RuntimeEnvironment.getApplication(), AlbumDetails.class).putExtra("ALBUM_ID", albumId)).setup().visible();
        RecyclerView tracks = album.get().findViewById(R.id.lvTrackList);
        // The adapter is null until data arrives, so it is tested before getItemCount. Tests later
        // read rows with getChildAt, which needs the rows present in the RecyclerView.
        idleUntil(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == count);
        idleFor(100);
        return album;
    }

    /** Taps the item of the latest popup menu with that title. */
    public static void pickPopupItem(String title) {
        // A popup menu shows as a PopupWindow whose content is a ListView. Items are matched by
        // toString, which for a menu item gives its title.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, 0);
                return;
            }
        }
        // This is reached only when no item matches, so a renamed or missing entry fails the test
        // and names the title.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Takes the next started intent, fails unless it targets that screen, and returns it so the
     * extras can be checked.
     */
    private Intent nextStarted(AlbumDetails album, Class<?> screen) {
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void albumPageShowsTheAlbumAndOpensItsLinks() throws Exception {
        AlbumDetails album = openAlbum("5003", 5).get();
        assertEquals("Shabbat Table", ((TextView) album.findViewById(R.id.tvAlbumTitle)).getText().toString());
        TextView artists = album.findViewById(R.id.tvArtists);
        // The two artists are joined by a comma and a space.
        assertEquals("Dudi Cohen, The Kinneret Choir", artists.getText().toString());

        album.findViewById(R.id.imgArtwork).performClick();
        Intent image = nextStarted(album, ImageViewerActivity.class);
        assertEquals("https://media.example/img/album-5003.png", image.getStringExtra("image_url"));
        // Building the viewer checks that it can start from the intent the artwork sent.
        Robolectric.buildActivity(ImageViewerActivity.class, image).setup();

        ClickableSpan[] links = ((Spanned) artists.getText()).getSpans(0, artists.length(), ClickableSpan.class);
        // Index 1 is the second ClickableSpan, which must open the second artist with that
        // artist's id and name.
        links[1].onClick(artists);
        Intent artist = nextStarted(album, ArtistAlbumsActivity.class);
        assertEquals("222", artist.getStringExtra("artist_id"));
        assertEquals("The Kinneret Choir", artist.getStringExtra("artist_name"));

        album.findViewById(R.id.btnCart).performClick();
        Intent buy = nextStarted(album, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, buy).setup().get();
        // The buy URL must carry the album id and lang=en, as loaded into the started page's
        // WebView.
        assertEquals("https://www.music-catalog.example/buy/5003?lang=en",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        album.findViewById(R.id.btn_options).performClick();
        pickPopupItem(album.getString(R.string.share));
        idle();
        // The share goes through a chooser whose EXTRA_INTENT holds the real share intent. Its
        // text must be the share_album string followed directly by the link.
        Intent share = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                album.getString(R.string.share_album) + "https://share-links.example/"));
    }

    @Test
    public void albumPagePlaysQueuesAndAddsToPlaylists() throws Exception {
        AlbumDetails album = openAlbum("5003", 5).get();
        RecyclerView tracks = album.findViewById(R.id.lvTrackList);
        // A player built here from the album activity is expected to see the same current track
        // and queue that the page started.
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(album).notificationActivity(album).build();

        // Row 1 is the second track. Play All then starts from the first track and queues all
        // five.
        tracks.getChildAt(1).performClick();
        assertEquals("Song of Ascents", player.getCurrentTrack().getTitle());
        assertEquals(View.VISIBLE, album.findViewById(R.id.miniPlayerView).getVisibility());
        album.findViewById(R.id.btnPlayAll).performClick();
        assertEquals("A Small Prayer", player.getCurrentTrack().getTitle());
        assertEquals(5, player.getTracks().size());

        album.findViewById(R.id.addToQueue).performClick();
        // The first entry of the album queue table must be this album.
        assertEquals("Shabbat Table", new AlbumQueueDB(context, "", null, 1).getdata().get(0).getTitle());

        tracks.getChildAt(0).findViewById(R.id.addplaylist).performClick();
        // The row's add-to-playlist popup offers a "+" entry for a new playlist, and its dialog
        // takes the name in etComments.
        pickPopupItem("+ " + album.getString(R.string.new_playlist));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etComments)).setText("Friday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String id = PlaylistDB.getInstance(context).getdata().get(0).getId();
        assertEquals("Friday", PlaylistDB.getInstance(context).getdata().get(0).getName());
        assertEquals("A Small Prayer", PlaylistTracksDB.getInstance(context).getdata(id).get(0).getTitle());

        album.findViewById(R.id.btn_options).performClick();
        pickPopupItem(album.getString(R.string.add_all_to_playlist));
        pickPopupItem("Friday");
        // The 1 track added earlier plus all 5 gives 6, so a track already in the playlist is
        // added again rather than skipped.
        assertEquals(6, PlaylistTracksDB.getInstance(context).getdata(id).size());
        assertEquals(album.getString(R.string.added_to_playlist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAnotherAlbumLeavesTheQueueOfTheOnePlaying() throws Exception {
        AlbumDetails first = openAlbum("5003", 5).get();
        first.findViewById(R.id.btnPlayAll).performClick();
        // The second album, with four tracks, is only opened; none of its tracks are played.
        openAlbum("5002", 4);
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(first).notificationActivity(first).build();
        // After next, the current track is the second track of the first album, and the queue
        // still holds five tracks, not the second album's four.
        player.next();
        assertEquals("Song of Ascents", player.getCurrentTrack().getTitle());
        assertEquals(5, player.getTracks().size());
    }
}
