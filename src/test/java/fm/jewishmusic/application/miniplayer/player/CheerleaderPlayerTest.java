/*
 * Tests CheerleaderPlayer's queue, what happens at the end of a track, stream failures and the
 * notification, all on Robolectric's ShadowMediaPlayer. Each test builds a player bound to an
 * activity, queues tracks a, b and c, and records listener callbacks as strings in events. A play
 * event is the title plus the queue position, such as "c2". Tests advance simulated time with
 * idleFor so that preparation, playback and completion callbacks fire.
 */
package fm.jewishmusic.application.miniplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PlayerPrefsHelper;
import fm.jewishmusic.application.miniplayer.TrackObject;

public class CheerleaderPlayerTest extends AppTest {

    /**
     * The queue positions are a=0, b=1 and c=2, which the play events and the shuffle check rely
     * on.
     */
    private final TrackObject a = track("a"), b = track("b"), c = track("c");
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty events list.
     */
    private final List<String> events = new ArrayList<>();

    private static TrackObject track(String name) {
        // Duration starts at 0; the first test shows it filled in from the media once the track is
        // prepared.
        return new TrackObject(name, "Album", "5001", null, "https://media.example/" + name + ".mp3", 0);
    }

    private CheerleaderPlayer player(Activity activity, Bundle bundle) {
        // The bundle given to notificationBundle may be null; the notification test passes one to
        // check that its extras reach the notification intent.
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(activity).with("")
                .notificationActivity(activity).notificationIcon(R.drawable.ic_play)
                .notificationBundle(bundle).build();
        player.addTracks(Arrays.asList(a, b, c));
        player.registerPlayerListener(new CheerleaderPlayerListener() {
            @Override public void onPlayerPlay(TrackObject track, int position) { events.add(track.getTitle() + position); }
            @Override public void onPlayerPause() { events.add("pause"); }
            @Override public void onPlayerSeekTo(int milli) { }
            @Override public void onPlayerDestroyed() { events.add("destroyed"); }
            @Override public void onProgressChanged(int milli) { }
            @Override public void onBufferingStarted() { events.add("buffering"); }
            @Override public void onBufferingEnded() { events.add("buffered"); }
        });
        return player;
    }

    private CheerleaderPlayer player() {
        return player(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    @Test
    public void nextAndPreviousWrapAroundTheQueue() {
        CheerleaderPlayer player = player();
        // Playing c at position 2 first reports buffering, then buffered once prepared, then the
        // play event "c2".
        player.play(c);
        idleFor(300);
        assertEquals(Arrays.asList("buffering", "buffered", "c2"), events);
        assertEquals(180000, c.getDuration());
        // next from the last track wraps to a, and previous twice from a goes to c and then to b.
        player.next();
        assertEquals(a, player.getCurrentTrack());
        player.previous();
        player.previous();
        assertEquals(b, player.getCurrentTrack());
        idleFor(300);
        assertTrue(player.isPlaying());
    }

    @Test
    public void atATracksEndRepeatOneReplaysShuffleJumpsElseTheNextPlays() {
        // Every stream lasts 1000 ms after a 10 ms preparation, so idling 1100 ms plays one track
        // through to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
        PlayerPrefsHelper prefs = new PlayerPrefsHelper(RuntimeEnvironment.getApplication());
        CheerleaderPlayer player = player();
        player.play(c);
        // When c finishes, the queue wraps to a.
        idleFor(1100);
        assertEquals(a, player.getCurrentTrack());

        // With repeat-one on, the end of a replays a, so the only play event is "a0".
        prefs.setRepeatOne(true);
        events.clear();
        idleFor(1100);
        assertEquals(Arrays.asList("buffering", "buffered", "a0"), events);

        prefs.setRepeatOne(false);
        prefs.setShuffle(true);
        events.clear();
        // About 15 s of one-second tracks gives more than ten plays. A play event is the only
        // two-character event, which is why length 2 filters them.
        idleFor(15000);
        List<String> plays = new ArrayList<>(Arrays.asList("a0"));
        for (String event : events) if (event.length() == 2) plays.add(event);
        boolean jumped = false;
        // A jump is any step that is not position plus one modulo 3. For example, "a0" followed by
        // "c2" gives (0+1)%3=1, which is not 2.
        for (int i = 1; i < plays.size(); i++)
            jumped |= (plays.get(i - 1).charAt(1) - '0' + 1) % 3 != plays.get(i).charAt(1) - '0';
        assertTrue(plays.size() > 10 && jumped);
    }

    @Test
    public void aStreamThatCannotBeOpenedEndsBufferingAndTheQueueGoesOn() {
        // Setting b's url as the data source will throw IOException("gone").
        ShadowMediaPlayer.addException(DataSource.toDataSource(b.getLinkStream()), new IOException("gone"));
        CheerleaderPlayer player = player();
        player.play(b);
        idleFor(300);
        assertFalse(player.isPlaying());
        // The failed open still ends buffering and reports pause, with no play event, and next
        // then moves on to c and plays it.
        assertEquals(Arrays.asList("buffering", "buffered", "pause"), events);
        player.next();
        idleFor(300);
        assertTrue(player.isPlaying());
        assertEquals(c, player.getCurrentTrack());
    }

    @Test
    public void notificationReopensTheScreenThatPlayedAndItsButtonsDriveThePlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Extras from this bundle must reappear on the intent that the notification opens.
        bundle.putString("transaction_data", "x");
        // The activity is started with ALBUM_ID 5001, and tapping the notification must reopen the
        // same class with that extra.
        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("ALBUM_ID", "5001")).setup().get();
        CheerleaderPlayer player = player(activity, bundle);
        player.play(a);
        idleFor(300);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.drawable.ic_play, notification.getSmallIcon().getResId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("ALBUM_ID"));
        assertEquals("x", open.getStringExtra("transaction_data"));
        assertTrue(open.getBooleanExtra("LAUNCHED_FROM_NOTIFICATION", false));

        // Applying the notification's RemoteViews inflates a real view, so its buttons can be
        // clicked as they would be on a device.
        View buttons = notification.contentView.apply(context, new FrameLayout(context));
        buttons.findViewById(R.id.simple_sound_cloud_notification_next).performClick();
        idleFor(300);
        assertEquals(b, player.getCurrentTrack());
        buttons.findViewById(R.id.simple_sound_cloud_notification_previous).performClick();
        idleFor(300);
        assertEquals(a, player.getCurrentTrack());
        // The play button toggles playback, so pressing it while a plays pauses the player.
        buttons.findViewById(R.id.simple_sound_cloud_notification_play).performClick();
        idle();
        assertFalse(player.isPlaying());
        // Clear destroys the player, which reports destroyed last, and removes the notification,
        // so the manager holds none.
        buttons.findViewById(R.id.simple_sound_cloud_notification_clear).performClick();
        idle();
        assertEquals("destroyed", events.get(events.size() - 1));
        assertEquals(0, shadowOf(manager).size());
    }
}
