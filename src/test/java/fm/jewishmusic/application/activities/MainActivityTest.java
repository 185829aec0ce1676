/*
 * Tests the main screen's navigation drawer and the fragment swaps it drives. The activity starts
 * on the main tabs at their default tab, with the app name in the drawer header and an ad view
 * present. The menu button of the shown fragment opens the drawer, and back closes it without
 * finishing the activity. Each drawer item then swaps the fragment in the container or, for radio
 * and home, changes the selected tab. Since the test host draws no frames, every drawer change is
 * followed by manual settling before its state is read.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.fragments.MainTabs;
import fm.jewishmusic.application.fragments.MyProfile;
import fm.jewishmusic.application.fragments.QueueTabs;
import fm.jewishmusic.application.fragments.Settings;

public class MainActivityTest extends AppTest {

    @Test
    public void drawerOpensFromTabsAndSwitchesScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        NavigationView nav = main.findViewById(R.id.navView);
        // The header's second child is expected to be the title text showing the app name.
        assertEquals(main.getString(R.string.app_name),
                ((TextView) ((ViewGroup) nav.getHeaderView(0)).getChildAt(1)).getText().toString());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(shown(main) instanceof MainTabs);
        // The tab layout and view pager are static fields of MainTabs, so they are read from the
        // class, not from the fragment.
        assertEquals(MainTabs.DEFAULT_TAB_POSITION, MainTabs.viewPager.getCurrentItem());

        shown(main).getView().findViewById(R.id.menu).performClick();
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back is expected to close it and leave the activity running.
        main.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Radio keeps the tabs fragment in place and only moves the pager to the radio tab.
        pick(main, R.id.nav_radio);
        assertTrue(shown(main) instanceof MainTabs);
        assertEquals(main.getString(R.string.radio),
                MainTabs.tabLayout.getTabAt(MainTabs.viewPager.getCurrentItem()).getText().toString());
        pick(main, R.id.nav_queue);
        assertTrue(shown(main) instanceof QueueTabs);
        // The queue fragment has its own menu button, which must also open the drawer.
        shown(main).getView().findViewById(R.id.menu).performClick();
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        pick(main, R.id.nav_profile);
        assertTrue(shown(main) instanceof MyProfile);
        // Picking an item also closes the drawer, which the settling in pick lets finish.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        pick(main, R.id.nav_settings);
        assertTrue(shown(main) instanceof Settings);
        // Home returns from the settings fragment to the tabs, with the recent albums tab
        // selected.
        pick(main, R.id.nav_home);
        assertEquals(main.getString(R.string.recent_albums),
                MainTabs.tabLayout.getTabAt(MainTabs.viewPager.getCurrentItem()).getText().toString());
    }

    /**
     * Fires a drawer item as a real tap would and lets the drawer settle; the action returns false
     * if the item is missing or unhandled, which fails the test.
     */
    private static void pick(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.navView);
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        frames(main.findViewById(R.id.drawerLayout));
    }

    /** Robolectric draws no frames, so the drawer's settling (computeScroll) is run here. */
    private static void frames(DrawerLayout drawer) {
        // Forty rounds of 20 ms give 800 ms of looper time, with a scroll step after each.
        for (int i = 0; i < 40; i++) {
            idleFor(20);
            drawer.computeScroll();
        }
    }

    /**
     * The fragment in the main container is the screen currently shown.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }
}
