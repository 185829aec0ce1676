package fm.jewishmusic.application;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fm.jewishmusic.application.helpers.PrefsHelper;

import java.util.Locale;

/**
 * Base of the app's screens: each opens in the language saved by PrefsHelper, and setLocale
 * switches it at once.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so that views built while the screen is created already
        // read strings in the saved language.
        applyLocale(new PrefsHelper(this).getLocale());
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the language ("en" or "he") and applies it to this screen and the application, so
     * strings read from here on come in it; views already showing text keep theirs until set again.
     */
    public void setLocale(String lang) {
        new PrefsHelper(this).setLocale(lang);
        applyLocale(lang);
    }

    private void applyLocale(String lang) {
        Locale locale = new Locale(lang);
        updateLocale(getResources(), locale);
        // The application's resources are updated too, so strings read through the application
        // context follow the same language.
        updateLocale(getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        // A copy is edited, so the configuration held by the resources is not changed in place
        // before updateConfiguration applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
