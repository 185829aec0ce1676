/*
 * Tests the mini player view on the album details screen, where it shows and drives the player the
 * screen plays through. The first test opens album 5002, waits for its four tracks, presses Play
 * all, and then checks the view's binding: buffering spinner, title, time labels, transport
 * buttons, seek bar, and the shuffle and repeat prefs. The other two tests check that under Hebrew
 * the next and previous buttons keep their on-screen order while their actions swap.
 */
package fm.jewishmusic.application.miniplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.fragments.AlbumDetailsTest;
import fm.jewishmusic.application.helpers.PlayerPrefsHelper;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;

public class MiniPlayerViewTest extends AppTest {

    @Test
    public void miniPlayerShowsAndDrivesTheAppsPlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The album's tracks load asynchronously, so the test waits until the adapter holds all
        // four.
        AlbumDetails album = Robolectric.buildActivity(AlbumDetails.class,
                new Intent(context, AlbumDetails.class).putExtra("ALBUM_ID", "5002")).setup().get();
        RecyclerView tracks = album.findViewById(R.id.lvTrackList);
        idleUntil(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 4);
        MiniPlayerView mini = album.findViewById(R.id.miniPlayerView);
        // The assertions on this player follow the mini view's buttons, which shows that the
        // builder hands back the player the screen uses.
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(album).notificationActivity(album).build();

        album.findViewById(R.id.btnPlayAll).performClick();
        assertEquals(View.VISIBLE, mini.getVisibility());
        // The spinner shows while the track buffers and is hidden once it is prepared, 300 ms
        // later.
        assertEquals(View.VISIBLE, mini.binding.progressBar.getVisibility());
        idleFor(300);
        assertEquals(View.INVISIBLE, mini.binding.progressBar.getVisibility());
        assertEquals("Od Yishama", mini.binding.tvTrackName.getText().toString());
        // A duration of 180000 ms shows as "3:00", and 2000 ms of playback shows as "0:02".
        assertEquals("3:00", mini.binding.tvTotalTime.getText().toString());
        idleFor(2000);
        assertEquals("0:02", mini.binding.tvCurrentTime.getText().toString());

        // Play and pause take effect at once, with no idle between the click and the check.
        mini.binding.btnPlayPause.performClick();
        assertFalse(player.isPlaying());
        mini.binding.btnPlayPause.performClick();
        assertTrue(player.isPlaying());

        mini.binding.btnNext.performClick();
        // The title updates on the next click, before the new track has buffered.
        assertEquals("My Soul", mini.binding.tvTrackName.getText().toString());
        mini.binding.btnPrevious.performClick();
        idleFor(300);
        assertEquals("Od Yishama", player.getCurrentTrack().getTitle());

        SeekBar seekbar = mini.binding.seekbar;
        // The new position is applied only when tracking stops. Progress is in milliseconds, so
        // 60000 is 1:00, and one more second gives "1:00" or "1:01", hence the prefix check.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekbar);
        seekbar.setProgress(60000);
        drag.onStopTrackingTouch(seekbar);
        idleFor(1000);
        assertTrue(mini.binding.tvCurrentTime.getText().toString().startsWith("1:0"));

        // Each button toggles its own pref, and both are read back from PlayerPrefsHelper.
        mini.binding.btnShuffle.performClick();
        mini.binding.btnRepeat.performClick();
        PlayerPrefsHelper prefs = new PlayerPrefsHelper(context);
        assertTrue(prefs.isShuffle() && prefs.isRepeatOne());
        assertNull(mini.binding.btnShuffle.getColorFilter());
    }

    @Test
    public void underHebrewTheNextIconStaysRightOfThePreviousIcon() throws Exception {
        new PrefsHelper(RuntimeEnvironment.getApplication()).setLocale("he");
        AlbumDetails album = AlbumDetailsTest.openAlbum("5002", 4).get();
        // A device mirrors a Hebrew screen; Robolectric does not, so the test mirrors it.
        album.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        album.findViewById(R.id.btnPlayAll).performClick();
        idleFor(300);
        MiniPlayerView mini = album.findViewById(R.id.miniPlayerView);
        assertEquals(View.LAYOUT_DIRECTION_RTL, mini.getLayoutDirection());
        // getLeft is measured in the parent's coordinates, so a larger value means further right
        // on screen.
        assertTrue(mini.binding.btnNext.getLeft() > mini.binding.btnPrevious.getLeft());
    }

    @Test
    public void nextAndPreviousSwapUnderHebrew() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // The locale is read when the view is built, so a new view is made for each language.
        // Under "en" the buttons fire next and then previous, and under "he" they fire previous
        // and then next.
        for (String lang : new String[]{"en", "he"}) {
            new PrefsHelper(context).setLocale(lang);
            MiniPlayerView view = new MiniPlayerView(context);
            view.setListener(new MiniPlayerView.Listener() {
                @Override public void onTogglePlay() { }
                @Override public void onNext() { calls.add("next"); }
                @Override public void onPrevious() { calls.add("previous"); }
                @Override public void onSeekTo(int position) { }
            });
            view.binding.btnNext.performClick();
            view.binding.btnPrevious.performClick();
        }
        assertEquals(Arrays.asList("next", "previous", "previous", "next"), calls);
    }
}
