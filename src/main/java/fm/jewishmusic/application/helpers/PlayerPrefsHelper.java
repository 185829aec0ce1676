/*
 * Keeps two boolean player flags in a private preferences file; each reads false until it is first
 * set. Setters use apply, which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a set sees the new value.
 */
package fm.jewishmusic.application.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player modes (shuffle, repeat one) kept in their own preferences file, so they survive a
 * restart.
 */
public class PlayerPrefsHelper {
    private static final String PREFS_NAME = "PlayerSettings";
    private static final String PREFS_SHUFFLE = "shuffle";
    private static final String PREFS_REPEAT_ONE = "repeat_one";

    /**
     * Fetched once per helper; new helpers return the same stored values.
     */
    private SharedPreferences preferences;

    public PlayerPrefsHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isShuffle() {
        return preferences.getBoolean(PREFS_SHUFFLE, false);
    }

    public void setShuffle(boolean shuffle) {
        preferences.edit().putBoolean(PREFS_SHUFFLE, shuffle).apply();
    }

    public boolean isRepeatOne() {
        return preferences.getBoolean(PREFS_REPEAT_ONE, false);
    }

    public void setRepeatOne(boolean repeatOne) {
        preferences.edit().putBoolean(PREFS_REPEAT_ONE, repeatOne).apply();
    }
}
