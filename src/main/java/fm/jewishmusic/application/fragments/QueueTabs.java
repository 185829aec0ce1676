/*
 * Hosts two pages, an albums queue and a tracks queue, in a ViewPager that is linked to a
 * TabLayout. The view is inflated once and cached in rootView, so later onCreateView calls on the
 * same instance return it unchanged. The tab layout and pager are kept in static fields, so each
 * new instance overwrites the references held by the last one.
 */
package fm.jewishmusic.application.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;

public class QueueTabs extends Fragment {

    View rootView;
    ImageView back;
    TextView senemail;
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Tab count, used by the adapter. getItem and getPageTitle handle only positions 0 and 1, so
     * any higher count yields null pages.
     */
    public static int int_items = 2;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached view is returned as is, which keeps the pager and its child pages from being
        // set up again.
        if (rootView == null) {

            try {
                rootView = inflater.inflate(R.layout.queuetabs, null);
                ImageView menu = rootView.findViewById(R.id.menu);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
                        MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                });

                tabLayout = rootView.findViewById(R.id.tabs);
                viewPager = rootView.findViewById(R.id.viewpager);
                // Uses the child fragment manager, so the pages are nested inside this fragment.
                viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);

            } catch (Exception e) {
                // Any setup failure is only logged. If inflation itself failed, rootView stays
                // null and the next call tries again.
                Log.d("Error", "onCreateView: ");

            }
        }

        return rootView;
    }

    class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // This determines the fragment for each tab

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new page fragment: position 0 gives albums and 1 gives tracks.
            switch (position) {
                case 0:
                    return new AlbumsQueue();
                case 1:
                    return new TracksQueue();
            }
            // Positions outside 0 and 1 fall through to null.
            return null;
        }

        // This determines the number of tabs
        @Override
        public int getCount() {
            return int_items;
        }

        // This determines the title for each tab
        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            switch (position) {
                case 0:
                    return getString(R.string.albums);
                case 1:
                    return getString(R.string.tracks);

            }
            // Positions other than 0 and 1 have no title.
            return null;
        }
    }

}
