package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;

public class RadioFragmentTest extends AppTest {

    @Test
    public void tappingAStationPlaysItWithTheMiniPlayerInRadioMode() throws Exception {
        // Hebrew: stations are labelled with the radio string of the language.
        new PrefsHelper(RuntimeEnvironment.getApplication()).setLocale("he");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) main.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_radio, 0);
        idle();
        View radio = ((MainTabs.MyAdapter) MainTabs.viewPager.getAdapter()).getItem(MainTabs.viewPager.getCurrentItem()).getView();
        ListView stations = radio.findViewById(R.id.listView);
        idleUntil(() -> stations.getAdapter() != null && stations.getAdapter().getCount() == 4);

        stations.performItemClick(null, 1, 1);
        assertEquals(main.getString(R.string.play_radio) + "שירי שבת", ShadowToast.getTextOfLatestToast());
        CheerleaderPlayer player = new CheerleaderPlayer.Builder().from(main).notificationActivity(main).build();
        assertEquals("https://media.example/radio/2.mp3", player.getCurrentTrack().getLinkStream());
        idleFor(300);
        View mini = radio.findViewById(R.id.miniPlayerView);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("שירי שבת", ((TextView) mini.findViewById(R.id.tvTrackName)).getText().toString());
        assertEquals(View.GONE, mini.findViewById(R.id.btnShuffle).getVisibility());
        assertEquals(View.GONE, mini.findViewById(R.id.btnRepeat).getVisibility());
        assertFalse(mini.findViewById(R.id.seekbar).isEnabled());
        assertEquals("\u221E", ((TextView) mini.findViewById(R.id.tvTotalTime)).getText().toString());
    }
}
