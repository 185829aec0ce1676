/*
 * Tests the radio tab of the main screen. A tapped station plays through the mini player in a
 * radio mode with no shuffle, repeat or seeking. Station answers that arrive after the tab is
 * replaced must be handled without trouble. After an album plays on its own page and the main
 * screen comes back, its mini player must show that track with its elapsed time and a pause icon,
 * and the queue must still be the album's five tracks. A station tapped after an album page has
 * come and gone must post a notification that opens the main screen.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Network;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;

public class RadioFragmentTest extends AppTest {

    /** Opens the Radio tab from the drawer and waits for its four stations. */
    private static View radioTab(MainActivity main) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_radio, 0);
        idle();
        // The drawer item switches MainTabs to the radio page, so the pager's current item is the
        // radio fragment.
        View radio = ((MainTabs.MyAdapter) MainTabs.viewPager.getAdapter()).getItem(MainTabs.viewPager.getCurrentItem()).getView();
        ListView stations = radio.findViewById(R.id.listView);
        // The adapter is null until the stations load, so it is checked before its count.
        idleUntil(() -> stations.getAdapter() != null && stations.getAdapter().getCount() == 4);
        return radio;
    }

    @Test
    public void tappingAStationPlaysItWithTheMiniPlayerInRadioMode() throws Exception {
        // Hebrew: stations are labelled with the radio string of the language.
        new PrefsHelper(RuntimeEnvironment.getApplication()).setLocale("he");
        // The locale is stored before the activity is built, so the screen starts in that
        // language.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View radio = radioTab(main);
        ListView stations = radio.findViewById(R.id.listView);

        stations.performItemClick(null, 1, 1);
        // The toast joins the play_radio string with the station's name.
        assertEquals(main.getString(R.string.play_radio) + "שירי שבת", ShadowToast.getTextOfLatestToast());
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(main).notificationActivity(main).build();
        // Station 1 is the second in the list, so its stream is radio/2.mp3.
        assertEquals("https://media.example/radio/2.mp3", player.getCurrentTrack().getLinkStream());
        idleFor(300);
        View mini = radio.findViewById(R.id.miniPlayerView);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("שירי שבת", ((TextView) mini.findViewById(R.id.tvTrackName)).getText().toString());
        // Radio mode hides shuffle and repeat and disables the seek bar.
        assertEquals(View.GONE, mini.findViewById(R.id.btnShuffle).getVisibility());
        assertEquals(View.GONE, mini.findViewById(R.id.btnRepeat).getVisibility());
        assertFalse(mini.findViewById(R.id.seekbar).isEnabled());
        // Instead of a length, the total-time label shows a fixed symbol.
        assertEquals("\u221E", ((TextView) mini.findViewById(R.id.tvTotalTime)).getText().toString());
    }

    @Test
    public void stationsArrivingAfterTheTabIsLeftAreDropped() throws Exception {
        // Held closed until the tab has been replaced, so the stations request cannot be answered
        // before then.
        CountDownLatch left = new CountDownLatch(1);
        Network network = new BasicNetwork(new HurlStack());
        // Each request waits on the latch in the queue's network thread, then goes out over a real
        // HTTP network.
        RecentAlbumsTest.networkAnswers(request -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // Wrapping the interruption in a VolleyError makes the request fail instead of
                // waiting forever.
                throw new VolleyError(e);
            }
            return network.performRequest(request);
        });
        AtomicBoolean answered = new AtomicBoolean();
        // Records when the radio channels request has finished, whether it succeeded or failed.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().contains("get_radio_channels")) answered.set(true);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Swaps the tabs for an empty fragment, so the radio tab's views are gone when the answer
        // arrives.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new Fragment()).commitNow();
        left.countDown();
        // The test ends once the request has finished after the tab is gone, with no failure
        // raised.
        idleUntil(answered::get);
    }

    @Test
    public void backFromAnAlbumTheMiniPlayerShowsItsTrackAndTheQueueStaysTheAlbum() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View mini = radioTab(main.get()).findViewById(R.id.miniPlayerView);
        // The main screen is paused and stopped, as it would be under the album page.
        main.pause().stop();
        ActivityController<AlbumDetails> album = AlbumDetailsTest.openAlbum("5003", 5);
        ((RecyclerView) album.get().findViewById(R.id.lvTrackList)).getChildAt(1).performClick();
        // Advancing 2300 ms of playback puts the current time at 0:02.
        idleFor(2300);
        album.pause().stop().destroy();
        // Restart, start and resume bring the main screen back. Its mini player must then pick up
        // the track the album page started.
        main.restart().start().resume();

        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Song of Ascents", ((TextView) mini.findViewById(R.id.tvTrackName)).getText().toString());
        assertEquals("0:02", ((TextView) mini.findViewById(R.id.tvCurrentTime)).getText().toString());
        assertEquals(R.drawable.ic_pause,
                shadowOf(((ImageView) mini.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId());
        // The queue still holds the album's five tracks, not the radio stations.
        assertEquals(5, new CheerleaderPlayer.Builder().from(main.get()).notificationActivity(main.get()).build()
                .getTracks().size());
    }

    @Test
    public void aStationTappedAfterAnAlbumPageIsReopenedOnTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView stations = radioTab(main.get()).findViewById(R.id.listView);
        main.pause();
        // The album page is opened and fully destroyed while the main screen is paused.
        AlbumDetailsTest.openAlbum("5003", 5).pause().stop().destroy();
        main.resume();

        stations.performItemClick(null, 1, 1);
        idleFor(300);
        NotificationManager manager = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent must target MainActivity, not the album page that is
        // gone.
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }
}
