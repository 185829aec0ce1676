/*
 * Reads and writes string settings in the private shared-preferences file MySettings, with helpers
 * for the app locale. A missing key reads as an empty string, while a missing locale reads as en;
 * hasLocale tells an unset locale apart from one stored as en.
 */
package fm.jewishmusic.application.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static final String PREFS_NAME = "MySettings";
    public static final String PREFS_LOGIN = "Login";
    public static final String PREFS_CF = "CF";
    public static final String PREFS_LOCALE = "locale";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes the value synchronously, so it is stored before the method returns.
     */
    public void save(String key, String value) {
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
        editor.apply();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    public String getLocale() {
        return preferences.getString(PREFS_LOCALE, "en");
    }

    public void setLocale(String locale) {
        save(PREFS_LOCALE, locale);
    }

    public boolean hasLocale() {
        return preferences.contains(PREFS_LOCALE);
    }
}
