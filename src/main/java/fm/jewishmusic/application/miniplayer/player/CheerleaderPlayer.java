package fm.jewishmusic.application.miniplayer.player;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PlayerPrefsHelper;
import fm.jewishmusic.application.miniplayer.TrackObject;

/**
 * The app's one music player: streams a queue of tracks with MediaPlayer, reports to its
 * listeners on the main thread and shows a playback notification whose buttons drive it.
 * Every Builder gives the same player; its notification reopens the screen that started the track.
 */
public class CheerleaderPlayer {

    private static final String TAG = CheerleaderPlayer.class.getSimpleName();
    private static final String LAUNCHED_FROM_NOTIFICATION = "LAUNCHED_FROM_NOTIFICATION";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 7001;
    private static final String ACTION_TOGGLE = "fm.jewishmusic.application.player.TOGGLE";
    private static final String ACTION_PREVIOUS = "fm.jewishmusic.application.player.PREVIOUS";
    private static final String ACTION_NEXT = "fm.jewishmusic.application.player.NEXT";
    private static final String ACTION_CLEAR = "fm.jewishmusic.application.player.CLEAR";

    private static CheerleaderPlayer instance;

    private final Context context;
    /**
     * Bound to the main looper, so the progress ticks, and the events they fire, run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CheerleaderPlayerListener> listeners = new ArrayList<>();
    private final ArrayList<TrackObject> tracks = new ArrayList<>();
    private final Random random = new Random();
    private MediaPlayer mediaPlayer;
    private TrackObject currentTrack;
    private boolean prepared;
    private boolean playing;

    // The latest builder's icon. Each screen that built the player keeps its intent; screenIntent
    // is the one of the screen in front, and openIntent, the one that the notification opens, is
    // fixed when a screen starts a track.
    private int notificationIcon;
    /**
     * Weak keys let a finished screen be collected instead of being kept alive by the player.
     */
    private final Map<Activity, Intent> screens = new WeakHashMap<>();
    private Intent screenIntent;
    private Intent openIntent;

    /** Sends the elapsed time once a second while playing. */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once paused or released, so no tick reports a stale or released
            // player.
            if (mediaPlayer == null || !playing) return;
            int position = mediaPlayer.getCurrentPosition();
            fire(l -> l.onProgressChanged(position));
            handler.postDelayed(this, 1000);
        }
    };

    private interface Event {
        void send(CheerleaderPlayerListener listener);
    }

    /**
     * The context must be the Application: the lifecycle callbacks cast it. build() always passes
     * the application context.
     */
    private CheerleaderPlayer(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TOGGLE);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_CLEAR);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (ACTION_TOGGLE.equals(action)) togglePlayback();
                else if (ACTION_PREVIOUS.equals(action)) previous();
                else if (ACTION_NEXT.equals(action)) next();
                else if (ACTION_CLEAR.equals(action)) destroy();
            }
        };
        // Android 13 and up require an export flag for a runtime receiver. Not exported, it takes
        // only this app's broadcasts, which the notification buttons send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Screens that never built the player leave screenIntent as it was.
                if (screens.containsKey(activity)) screenIntent = screens.get(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * A listener that is new, or back after being unregistered, is told the current track, whether
     * it plays or buffers, and its progress.
     */
    public void registerPlayerListener(CheerleaderPlayerListener listener) {
        // Duplicates are ignored, so a listener is neither added twice nor replayed twice.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        if (currentTrack == null) return;
        // The index is -1 when the current track is no longer in the queue, e.g. after
        // removeAllTracks.
        listener.onPlayerPlay(currentTrack, tracks.indexOf(currentTrack));
        if (!playing) listener.onPlayerPause();
        // An open stream that is not prepared is still buffering. No stream, after a failure or
        // clear, counts as ended.
        if (mediaPlayer != null && !prepared) listener.onBufferingStarted();
        else listener.onBufferingEnded();
        // prepared implies mediaPlayer is non-null, since release() clears both together.
        if (prepared) listener.onProgressChanged(mediaPlayer.getCurrentPosition());
    }

    public void unregisterPlayerListener(CheerleaderPlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Streams the track's link; a track not yet queued is added to the end of the queue. The
     * notification then reopens the screen in front, from which the track was started.
     */
    public void play(TrackObject track) {
        // openIntent changes only here; next, previous, completion and toggle go through stream()
        // and keep it.
        openIntent = screenIntent;
        stream(track);
    }

    /** Streams the track; moves within the queue keep the screen that the notification opens. */
    private void stream(TrackObject track) {
        if (!tracks.contains(track)) tracks.add(track);
        // The old player is released before the new one is made. Its late callbacks fail the mp ==
        // mediaPlayer checks and are dropped.
        release();
        currentTrack = track;
        fire(CheerleaderPlayerListener::onBufferingStarted);
        // Shown before preparation so the notification names the new track while it buffers.
        // playing is false here, so it is not ongoing.
        showNotification();

        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            if (mp == mediaPlayer) failed("error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(track.getLinkStream());
            player.prepareAsync();
        } catch (Exception e) {
            failed(e.toString());
        }
    }

    /**
     * Pauses or resumes; with no open stream it plays the current track again.
     */
    public void togglePlayback() {
        if (mediaPlayer == null) {
            if (currentTrack != null) stream(currentTrack);
        } else if (prepared && playing) {
            mediaPlayer.pause();
            playing = false;
            handler.removeCallbacks(progress);
            fire(CheerleaderPlayerListener::onPlayerPause);
            showNotification();
        } else if (prepared) {
            start();
        }
    }

    public void next() {
        if (tracks.isEmpty()) return;
        // A current track outside the queue gives -1, so next plays index 0. With 3 tracks, index
        // 2 wraps to 0.
        int index = tracks.indexOf(currentTrack);
        stream(tracks.get((index + 1) % tracks.size()));
    }

    public void previous() {
        if (tracks.isEmpty()) return;
        // max turns -1 into 0, so a current track outside the queue goes to the last one. With 3
        // tracks, index 0 gives (0 - 1 + 3) % 3 = 2.
        int index = Math.max(tracks.indexOf(currentTrack), 0);
        stream(tracks.get((index - 1 + tracks.size()) % tracks.size()));
    }

    public void seekTo(int milli) {
        // Seeks before preparation are dropped, not deferred.
        if (mediaPlayer == null || !prepared) return;
        mediaPlayer.seekTo(milli);
        fire(l -> l.onPlayerSeekTo(milli));
    }

    public boolean isPlaying() {
        return playing;
    }

    public TrackObject getCurrentTrack() {
        return currentTrack;
    }

    /**
     * The live queue is returned; changes to it change what next and previous walk.
     */
    public List<TrackObject> getTracks() {
        return tracks;
    }

    public void addTrack(TrackObject track) {
        tracks.add(track);
    }

    public void addTracks(List<TrackObject> list) {
        tracks.addAll(list);
    }

    /**
     * Plays the track with the list it was picked from as the queue, so next, previous and the end
     * of a track move within that list.
     */
    public void play(TrackObject track, List<TrackObject> queue) {
        // queue must not be the list from getTracks(): clearing first would empty it too.
        tracks.clear();
        tracks.addAll(queue);
        play(track);
    }

    /**
     * Empties the queue; the current track keeps playing.
     */
    public void removeAllTracks() {
        tracks.clear();
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        prepared = true;
        // Live streams report no duration; the track keeps the one it came with.
        if (mp.getDuration() > 0) currentTrack.setDuration(mp.getDuration());
        fire(CheerleaderPlayerListener::onBufferingEnded);
        start();
    }

    private void start() {
        mediaPlayer.start();
        playing = true;
        int position = tracks.indexOf(currentTrack);
        fire(l -> l.onPlayerPlay(currentTrack, position));
        // Removing first keeps a single progress loop when resuming.
        handler.removeCallbacks(progress);
        handler.post(progress);
        showNotification();
    }

    /**
     * At a track's end: the same one again on repeat-one, a random one on shuffle, else the next.
     */
    private void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        // Read at each track end, so a changed preference applies from the next completion.
        PlayerPrefsHelper prefs = new PlayerPrefsHelper(context);
        // An empty queue loops the current track. Shuffle may pick the track that just ended.
        if (prefs.isRepeatOne() || tracks.isEmpty()) stream(currentTrack);
        else if (prefs.isShuffle()) stream(tracks.get(random.nextInt(tracks.size())));
        else next();
    }

    /** A stream that could not be opened: buffering ends and the player stays paused. */
    private void failed(String reason) {
        // currentTrack is set by stream() before anything can fail, so it is non-null here.
        Log.e(TAG, "Unable to play " + currentTrack.getLinkStream() + ": " + reason);
        release();
        fire(CheerleaderPlayerListener::onBufferingEnded);
        fire(CheerleaderPlayerListener::onPlayerPause);
        showNotification();
    }

    /** Stops playback for good (the notification's clear button). */
    private void destroy() {
        release();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        fire(CheerleaderPlayerListener::onPlayerDestroyed);
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        playing = false;
    }

    private void fire(Event event) {
        // Iterates a copy so a listener may unregister itself during an event.
        for (CheerleaderPlayerListener listener : new ArrayList<>(listeners)) event.send(listener);
    }

    /** Reopens the screen with its own intent's extras and the builder's bundle. */
    private Intent openIntent(Activity activity, Bundle bundle) {
        Intent intent = new Intent(context, activity.getClass());
        if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
        // The builder's bundle goes in after the screen's extras, so its keys win on a clash.
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra(LAUNCHED_FROM_NOTIFICATION, true);
        // Needed to start an activity from the application context that the PendingIntent uses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every update; creating a channel that already exists changes nothing. Low
            // importance means no sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationIcon)
                .setCustomContentView(notificationViews(R.layout.soundcloud_notification))
                .setCustomBigContentView(notificationViews(R.layout.soundcloud_notification_expanded))
                .setContentIntent(PendingIntent.getActivity(context, 0, openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(playing)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private RemoteViews notificationViews(int layout) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setTextViewText(R.id.simple_sound_cloud_notification_title, currentTrack.getTitle());
        views.setTextViewText(R.id.simple_sound_cloud_notification_subtitle, currentTrack.getAlbum());
        views.setImageViewResource(R.id.simple_sound_cloud_notification_play,
                playing ? R.drawable.ic_pause : R.drawable.ic_play);
        views.setOnClickPendingIntent(R.id.simple_sound_cloud_notification_play, action(ACTION_TOGGLE));
        views.setOnClickPendingIntent(R.id.simple_sound_cloud_notification_previous, action(ACTION_PREVIOUS));
        views.setOnClickPendingIntent(R.id.simple_sound_cloud_notification_next, action(ACTION_NEXT));
        views.setOnClickPendingIntent(R.id.simple_sound_cloud_notification_clear, action(ACTION_CLEAR));
        return views;
    }

    private PendingIntent action(String action) {
        // The package makes the broadcast explicit to this app. Each button has its own action, so
        // one request code still gives separate PendingIntents.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Gives the app's one player, with this builder's notification settings.
     */
    public static class Builder {
        private Context context;
        private Activity activity;
        private int icon;
        private Bundle bundle;

        public Builder from(Context context) {
            this.context = context;
            return this;
        }

        /** Tracks carry direct stream links, so no client id is needed. */
        public Builder with(String clientId) {
            return this;
        }

        /** The screen the notification reopens, with its own intent extras. */
        public Builder notificationActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder notificationIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /** Extras added to the intent that reopens the notification's screen. */
        public Builder notificationBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public CheerleaderPlayer build() {
            // One application, one player (a new application only comes with a new test run).
            if (instance == null || instance.context != context.getApplicationContext()) {
                instance = new CheerleaderPlayer(context.getApplicationContext());
            }
            // The latest builder's icon applies to every later notification update.
            instance.notificationIcon = icon;
            // notificationActivity must be set before build(): the intent is made from the
            // activity's class.
            instance.screenIntent = instance.openIntent(activity, bundle);
            instance.screens.put(activity, instance.screenIntent);
            return instance;
        }
    }
}
