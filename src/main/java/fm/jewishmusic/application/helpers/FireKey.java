package fm.jewishmusic.application.helpers;

/**
 * Node names under a user's account node; PLAYLIST and PLAYLIST_TRACKS are also the SQLite table
 * names, so they must stay valid as both.
 */
public class FireKey {
    /**
     * Changing a value moves where data is read and written; data stored under the old name stays
     * there.
     */
    public static final String USER = "user";
    public static final String PLAYLIST = "playlist";
    public static final String PLAYLIST_TRACKS = "playlist_tracks";
}
