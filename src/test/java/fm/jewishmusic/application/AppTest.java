package fm.jewishmusic.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.helpers.KeyboardHelper;
import fm.jewishmusic.application.helpers.PlaylistManager;
import fm.jewishmusic.application.helpers.UserManager;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

/**
 * Base of the tests: Robolectric as the host, a fresh process state for each test (the app's and the
 * stand-ins' singletons survive between tests in one sandbox), media info for every stream, and a
 * way to wait for the catalog stand-in's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    @Before
    public void resetProcess() throws Exception {
        // Only static fields of a class's own type are cleared, so constants and other statics are
        // kept.
        for (Class<?> c : new Class<?>[]{PlaylistManager.class, UserManager.class, FirebaseManager.class,
                KeyboardHelper.class, PlaylistDB.class, PlaylistTracksDB.class, CheerleaderPlayer.class,
                FirebaseAuth.class, FirebaseDatabase.class, FirebaseStorage.class, FirebaseMessaging.class,
                FirebaseDynamicLinks.class, EventBus.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Glide keeps its own singleton, which the field reset does not reach.
        Glide.tearDown();
        // Every data source plays 180000 ms (3 min) and prepares after 200 ms. Without media info
        // ShadowMediaPlayer cannot prepare a stream.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 200));
    }

    /** Runs the main looper (and waits for network threads) until the condition holds, 15 s at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 15000 ms of real time, counted from the first check.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            idle();
            // Real time for network threads to post their answers to the main looper.
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock, so e.g. 1000 ms runs one player progress tick.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
