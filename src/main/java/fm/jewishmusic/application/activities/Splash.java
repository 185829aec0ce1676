/*
 * Shows the splash layout, starts MobileAds, and subscribes to the "music" topic unless
 * notifications are stored as off. After a one-second delay it routes onward: with a stored
 * locale, a signed-in Firebase user goes to MainActivity and anyone else to LoginOptions; without
 * one, SelectLangActivity opens in login mode and does that routing itself.
 */
package fm.jewishmusic.application.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.fragments.Settings;
import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class Splash extends AppCompatActivity {
    PrefsHelper preferences;
    /**
     * Created on the main thread, so the delayed routing runs there. It is kept as a field so
     * onDestroy can cancel the pending post.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences= new PrefsHelper(Splash.this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Notifications are on until the user turns them off in Settings.
        if (!preferences.getValue(Settings.SETTINGS_ENABLE_NOTIFICATIONS).equals("false"))
            FirebaseMessaging.getInstance().subscribeToTopic("music");

        // finish runs in every branch, so back from the next screen never returns to the splash.
        handler.postDelayed(() -> {
            if (preferences.hasLocale()) {
                if (FirebaseManager.getInstance().getAuth().getUid() != null)
                    startActivity(new Intent(Splash.this, MainActivity.class));
                else
                    startActivity(new Intent(Splash.this, LoginOptions.class));
            } else
                SelectLangActivity.newInstance(Splash.this, true);
            finish();
        }, 1000);
    }

    /** Leaving before the second is up opens nothing. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
