package fm.jewishmusic.application.miniplayer.player;

import fm.jewishmusic.application.miniplayer.TrackObject;

/**
 * Receives the playback events of the CheerleaderPlayer, always on the main thread.
 */
public interface CheerleaderPlayerListener {

    /**
     * A track started or resumed; position is its index in the player's queue.
     */
    void onPlayerPlay(TrackObject track, int position);

    /**
     * Also sent after a stream fails, and on registering while not playing.
     */
    void onPlayerPause();

    void onPlayerSeekTo(int milli);

    /**
     * Playback was stopped for good, e.g. from the notification's clear button.
     */
    void onPlayerDestroyed();

    /**
     * Sent every second while playing, with the elapsed time in milliseconds.
     */
    void onProgressChanged(int milli);

    /**
     * Followed by onBufferingEnded once the stream is prepared or fails.
     */
    void onBufferingStarted();

    void onBufferingEnded();
}
