/*
 * Runs a search screen where a submitted query goes to ApiClient, the results are grouped by their
 * type string, and each group becomes one tab page holding a list. SearchActivity owns the query
 * box, a progress dialog, the tab pager and a mini player bound to its own CheerleaderPlayer. The
 * nested SearchPagerAdapter holds the page fragments, and each search rebuilds them. Each
 * SearchItemFragment shows one group and, when a row is tapped, opens an artist or album or plays
 * a track; track rows also offer a popup to open the album or add the track to a playlist. The
 * mini player is registered as a player listener in onResume and unregistered in onPause.
 */
package fm.jewishmusic.application.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.SearchAdapter;
import fm.jewishmusic.application.databinding.ActivitySearchBinding;
import fm.jewishmusic.application.databinding.FragmentSearchItemBinding;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.helpers.KeyboardHelper;
import fm.jewishmusic.application.helpers.PlaylistManager;
import fm.jewishmusic.application.miniplayer.SearchObject;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.api.ApiClient;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayerListener;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {
    /**
     * Menu item id that marks the "new playlist" entry in the playlist popup; stored playlists use
     * their list index as their item id instead.
     */
    private static final int NEW_PLAYLIST = 99;
    private static final String TAG = SearchActivity.class.getSimpleName();
    private ActivitySearchBinding binding;
    private ProgressDialog pDialog = null;
    /**
     * Holds the latest result set; each successful search clears and refills it before grouping.
     */
    private ArrayList<SearchObject> artistAlbumList = new ArrayList<>();
    private SearchPagerAdapter pagerAdapter;
    private CheerleaderPlayer cheerleaderPlayer;

    /**
     * Starts the screen from any Context with no extras, so a launch carries no query and the
     * pager starts with no pages.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context,SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Builds this screen's player with an empty string passed to with(); this instance drives
        // the mini player wired up below.
        cheerleaderPlayer = new CheerleaderPlayer.Builder()
                .from(SearchActivity.this)
                .with("")
                .notificationActivity(SearchActivity.this)
                .notificationIcon(R.drawable.ic_play).build();

        // Only onPlayerPlay acts: it makes the mini player visible once playback begins, and the
        // other callbacks are left empty.
        cheerleaderPlayer.registerPlayerListener(new CheerleaderPlayerListener() {
            @Override
            public void onPlayerPlay(TrackObject track, int position) {
                binding.miniPlayerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onPlayerDestroyed() {

            }

            @Override
            public void onPlayerSeekTo(int position) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onBufferingStarted() {

            }

            @Override
            public void onBufferingEnded() {

            }
        });

        // Mini player controls forward to the player; after previous or next, the player's current
        // track is pushed back to the view so it shows the track now selected.
        binding.miniPlayerView.synchronize(cheerleaderPlayer);
        binding.miniPlayerView.setListener(new MiniPlayerView.Listener() {
            @Override
            public void onTogglePlay() {
                cheerleaderPlayer.togglePlayback();
            }

            @Override
            public void onPrevious() {
                cheerleaderPlayer.previous();
                binding.miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onNext() {
                cheerleaderPlayer.next();
                binding.miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onSeekTo(int position) {
                cheerleaderPlayer.seekTo(position);
            }
        });

        // Opens the navigation drawer held in MainActivity's static mDrawerLayout: it locks the
        // drawer closed, calls openDrawer, then sets the lock mode back to unlocked.
        binding.menu.setOnClickListener(view -> {
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        });

        
        // Expands the search field and gives it focus, so typing can start as soon as the screen
        // opens.
        binding.searchView.setIconified(false);
        binding.searchView.requestFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submit returns false and starts nothing. A non-empty one shows a modal
                // progress dialog and stores it in pDialog, so the search callbacks and onPause
                // can dismiss it, then returns true to mark the submit as handled.
                if (!s.isEmpty()) {
                    pDialog = new ProgressDialog(SearchActivity.this);
                    pDialog.setMessage(getString(R.string.loading));
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.show();
                    performSearch(s);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone never searches; results are fetched only on submit.
                return false;
            }
        });

        // The pager starts with no pages; tabs appear only after a search succeeds and the adapter
        // is filled.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        binding.searchViewPager.setAdapter(pagerAdapter);
        binding.searchViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabs.setupWithViewPager(binding.searchViewPager);
    }

    /**
     * Runs the query asynchronously through ApiClient. Both the success and the failure path
     * dismiss the dialog opened in onQueryTextSubmit.
     */
    private void performSearch(String query) {
        ApiClient.getInstance().getSearchResults(query, new ApiClient.CompletionListener<List<SearchObject>>() {
            @Override
            public void onSuccess(List<SearchObject> searchObjects) {
                pDialog.dismiss();
                KeyboardHelper.getInstance().hideKeyboard(SearchActivity.this);
                artistAlbumList.clear();
                artistAlbumList.addAll(searchObjects);

                // Old pages are dropped before new ones are added. Because getItemPosition returns
                // POSITION_NONE, the notifyDataSetChanged call at the end replaces every page the
                // pager was showing.
                pagerAdapter.clearAll();
                Map<String, List<SearchObject>> typeMap = new HashMap<>();

                // Groups results by type while keeping their order within each type. For example,
                // Artist A, Track T1, Track T2 gives {Artist: [A], Track: [T1, T2]}, which becomes
                // two tabs.
                for (SearchObject item : artistAlbumList) {
                    String type = item.getType();
                    if (typeMap.get(type) == null)
                        typeMap.put(type, new ArrayList<>());
                    typeMap.get(type).add(item);
                }

                // Tabs are added in HashMap key order, which need not match the order in which
                // types came back. A type other than the three known ones still gets a tab, with
                // an empty title.
                for (String key : typeMap.keySet()) {
                    String title = "";
                    switch (key) {
                        case "Artist":
                            title = getString(R.string.type_artist);
                            break;
                        case "Album":
                            title = getString(R.string.type_album);
                            break;
                        case "Track":
                            title = getString(R.string.type_track);
                            break;
                    }
                    pagerAdapter.addFragment(SearchItemFragment.newInstance(title, typeMap.get(key)));
                }
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                // On failure the error is logged and shown as a toast, and the pages from the
                // previous search stay as they were.
                Log.e(TAG, "Failure: " + error);
                pDialog.dismiss();
                toast("Error fetching search results");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mini player receives player events only while the screen is resumed. If the player
        // reports that it is playing on return, the view is shown at once and told that buffering
        // has ended.
        cheerleaderPlayer.registerPlayerListener(binding.miniPlayerView);
        if (cheerleaderPlayer.isPlaying()) {
            binding.miniPlayerView.setVisibility(View.VISIBLE);
            binding.miniPlayerView.onBufferingEnded();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is dismissed when the screen pauses, so it is not left showing over
        // another screen.
        if (pDialog != null)
            pDialog.dismiss();

        // Unregistering is wrapped in a try, so a failure is only logged and does not stop
        // onPause.
        try {
            cheerleaderPlayer.unregisterPlayerListener(binding.miniPlayerView);
        } catch (Exception e) {
            Log.e("INFO", "Unable to unregister player listeners");
        }
    }

    void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Backs the tab pager with a plain list of SearchItemFragment pages that performSearch clears
     * and refills; page count and tab titles are read straight from that list.
     */
    static class SearchPagerAdapter extends FragmentStatePagerAdapter {
        public final List<SearchItemFragment> mFragmentList = new ArrayList<>();

        public SearchPagerAdapter(FragmentManager mamanager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the
            // resumed state; the others stay started.
            super(mamanager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the title field set in SearchItemFragment.newInstance.
            return mFragmentList.get(position).title;
        }

        public void addFragment(SearchItemFragment fragment) {
            mFragmentList.add(fragment);
        }

        public void clearAll() {
            mFragmentList.clear();
        }

        /**
         * Returning POSITION_NONE for every page makes the ViewPager treat all pages as removed on
         * each notifyDataSetChanged and ask getItem again. This is how a new search replaces the
         * old tabs at the same positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Shows one type's results in a list and handles row taps: it opens the artist or album
     * screen, or plays the track through its own player.
     */
    public static class SearchItemFragment extends Fragment {
        String title;
        ArrayList<SearchObject> list = new ArrayList<>();
        SearchAdapter adapter;
        FragmentSearchItemBinding binding;

        public SearchItemFragment() {

        }

        /**
         * Sets the fields directly on the instance and copies the list, so later changes to the
         * caller's list do not reach the fragment. Nothing goes into the arguments bundle, so a
         * fragment built only through the no-argument constructor has a null title and an empty
         * list.
         */
        public static SearchItemFragment newInstance(String title, List<SearchObject> list) {
            SearchItemFragment fragment = new SearchItemFragment();
            fragment.title = title;
            fragment.list = new ArrayList<>(list);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = FragmentSearchItemBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            
            // The adapter and the row click handler share the same list, so a clicked position
            // maps directly to list.get(position).
            adapter = new SearchAdapter(getActivity(), list);
            binding.listView.setAdapter(adapter);

            // Player used to play a track picked from the search results
            CheerleaderPlayer player = new CheerleaderPlayer.Builder()
                    .from(getActivity())
                    .with("")
                    .notificationActivity(getActivity())
                    .notificationIcon(R.drawable.ic_play).build();

            // Track rows get a popup menu: item 1 opens the track's album by the object's id, item
            // 2 wraps the track in a one-element list for the playlist menu, and any other id
            // returns false.
            adapter.setOnTrackClickListener(((anchor, object) -> {
                PopupMenu popup = new PopupMenu(getActivity(), anchor);
                popup.getMenu().add(Menu.NONE, 1, Menu.NONE, getString(R.string.open_album));
                popup.getMenu().add(Menu.NONE, 2, Menu.NONE, getString(R.string.add_to_playlist));
                popup.show();

                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case 1: {
                            AlbumDetails.newInstance(getActivity(), object.getId());
                            break;
                        }
                        case 2: {
                            List<TrackObject> tracks = new ArrayList<TrackObject>() {{
                                add(object.toTrackObject());
                            }};
                            displayPlaylistOptions(anchor, tracks);
                            break;
                        }
                        default:
                            return false;
                    }
                    return true;
                });
            }));
            
            // A row tap dispatches on the type string: an artist opens ArtistAlbumsActivity, an
            // album opens AlbumDetails, and a track replaces the player queue and plays at once.
            // Any other type does nothing.
            binding.listView.setOnItemClickListener((adapterView, v, position, id) -> {
                SearchObject object = list.get(position);
                Log.e(TAG, "Open: " + object.getType());
                switch (object.getType()) {
                    case "Artist": {
                        ArtistAlbumsActivity.newInstance(getActivity(), object.getId(), object.getTitle());
                        break;
                    }
                    case "Album": {
                        AlbumDetails.newInstance(getActivity(), object.getId());
                        break;
                    }
                    case "Track": {
                        TrackObject track = object.toTrackObject();
                        player.removeAllTracks(); // Queue only this track
                        player.addTrack(track);
                        player.play(track);
                        break;
                    }
                }
            });
        }

        /**
         * Menu item ids are positions in the playlist list read here from PlaylistDB, so the click
         * handler maps an id back through list.get on that same snapshot. The NEW_PLAYLIST id
         * sends the tracks to addToNewPlaylist instead.
         */
        private void displayPlaylistOptions(View anchor, List<TrackObject> tracks) {
            PopupMenu popup = new PopupMenu(getActivity(), anchor);
            popup.getMenu().add(Menu.NONE, NEW_PLAYLIST, Menu.NONE, "+ " + getString(R.string.new_playlist));
            ArrayList<PlaylistProvider> list = PlaylistDB.getInstance(getActivity()).getdata();
            for (int i = 0; i < list.size(); i++)
                popup.getMenu().add(Menu.NONE, i, Menu.NONE, list.get(i).getName());
            popup.show();

            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == NEW_PLAYLIST)
                    PlaylistManager.getInstance(getActivity())
                            .addToNewPlaylist(getActivity(), tracks);
                else
                    PlaylistManager.getInstance(getActivity())
                            .addToExistingPlaylist(tracks, list.get(item.getItemId()).getId());
                return true;
            });
        }
    }
}
