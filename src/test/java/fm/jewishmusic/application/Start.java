/*
 * Drives the app the way a launch would and reports where it ends up. It starts the launcher
 * activity, lets the main looper and background threads run, and then follows each activity that
 * screen starts, one per round, until a round starts none. It then prints the last screen's class
 * and visible texts, and renders its window into a PNG under target.
 */
package fm.jewishmusic.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

import fm.jewishmusic.application.activities.Splash;

/**
 * The host's part under Robolectric: launches the app at its launcher activity as Android would,
 * follows each screen it opens until it settles, prints that screen and its texts, and saves a
 * screenshot to target/screen.png. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Every stream the app sets reports a 180000 ms (three minute) length and becomes prepared
        // 200 ms after preparing starts, so the player can start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 200));
        Activity activity = Robolectric.buildActivity(Splash.class).setup().visible().get();
        Intent next;
        do {
            // One round advances 100 × 50 ms = 5 s of looper time, and the 20 ms real sleeps give
            // network threads about 2 s of wall time to post their results.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // This takes one started intent per round, so a screen that starts several is followed
            // across several rounds; a round that starts nothing ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().visible().get();
            }
        } while (next != null);

        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which is only non-zero because the
        // activity was made visible; native graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Walks the view tree depth first and prunes any subtree whose root isn't VISIBLE, so hidden
     * texts never print; only TextViews with non-empty text produce a line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
