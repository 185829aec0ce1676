/*
 * Builds the home screen's tab bar and a pager with six fixed pages, and keeps the built view for
 * reuse. onCreateView inflates the layout once, fills a MyAdapter with page fragments and their
 * titles in tab order, links the tabs to the pager and selects TAB_POSITION. The tab bar, the
 * pager and the position values are static fields, shared by every instance of this class.
 */
package fm.jewishmusic.application.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabs extends Fragment {

    /**
     * Cached after the first build. Later calls return the same view, so pages and listeners are
     * set up only once per instance.
     */
    View rootView;
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Passed as the offscreen page limit. With six pages, any shown page keeps all five others
     * alive.
     */
    public static int int_items = 6;
    /**
     * Tab selected when the pager is first built.
     */
    public static int TAB_POSITION = 0;
    /**
     * Index of the radio page in the order added below: 0 recent albums, 1 artists, 2 genres, 3
     * playlists, 4 radio, 5 Torah shiurim.
     */
    public static int RADIO_TAB_POSITION = 4;
    public static int DEFAULT_TAB_POSITION = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         *Inflate the tabs layout and set up views.
         */
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.maintabs, null);

                ImageView menu = (ImageView) rootView.findViewById(R.id.menu);
                menu.setOnClickListener(v -> {
                    MainActivity.mDrawerLayout.setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
                    MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                });

                tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
                viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

                MyAdapter adapter = new MyAdapter(getChildFragmentManager());
                adapter.clearAll();
                // The order of these calls fixes each page's position and tab.
                adapter.addFragment(new RecentAlbums(), getString(R.string.recent_albums));
                adapter.addFragment(new Artists(), getString(R.string.artists));
                adapter.addFragment(new Genres(), getString(R.string.genres));
                adapter.addFragment(new LocalPlaylists(), getString(R.string.playlist));
                adapter.addFragment(new RadioFragment(), getString(R.string.radio));
                adapter.addFragment(new TorahShiurim(), getString(R.string.torah_shiurim));
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(int_items);
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(TAB_POSITION);


                ((ImageView) rootView.findViewById(R.id.btn_search)).setOnClickListener(v -> {

                    SearchActivity.newInstance(getActivity());
                });
            } catch (Exception e) {
                Log.d("Error", "onCreateView: ");
            }

        }
        return rootView;
    }

    /**
     * Pager adapter over fragments built ahead of time. fragmentList and fragmentTitles are kept
     * parallel, so index i gives both a page and its title.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();

        public MyAdapter(FragmentManager fm) {
            // With this behavior only the page in view is resumed and the others stop at started,
            // so a page's onResume runs when its tab is selected.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Add a fragment with a title
         *
         * @param fragment Fragment
         * @param title    Title of the fragment
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitles.add(title);
        }

        public void clearAll() {
            fragmentList.clear();
            fragmentTitles.clear();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier instead of creating a new one.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }

    }

}
