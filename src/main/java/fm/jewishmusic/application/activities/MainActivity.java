/*
 * Builds the screen from its view binding, wires the drawer so each known item replaces the
 * fragment and then closes the drawer, and requests a banner ad. When a user is signed in it asks
 * PlaylistManager to merge playlists, then resolves any dynamic link in the launching intent and
 * routes it by query parameter. A playlist import writes each received playlist to PlaylistDB,
 * adds its tracks through PlaylistManager and posts one refresh event on EventBus. The static
 * drawer field is set in onCreate, so it holds the drawer of the most recently created instance.
 */
package fm.jewishmusic.application.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import fm.jewishmusic.application.BaseActivity;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.databinding.ActivityMainBinding;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.events.PlaylistEvent;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.fragments.MainTabs;
import fm.jewishmusic.application.fragments.MyProfile;
import fm.jewishmusic.application.fragments.QueueTabs;
import fm.jewishmusic.application.fragments.Settings;
import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.helpers.PlaylistManager;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen: a drawer whose items swap the fragment in containerView, a banner ad, and the
 * opening of shared album, artist and playlist links.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /** Static so the tab fragments can open the drawer from their menu buttons. */
    public static DrawerLayout mDrawerLayout;
    /**
     * Set in onCreate; every later view access goes through it.
     */
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so BaseActivity applies the saved language before the layout is inflated and
        // its strings are read.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before the drawer listener or onBackPressed can run, since both read the
        // static field.
        mDrawerLayout = binding.drawerLayout;

        // Returning true marks the item as selected; returning false leaves it unselected.
        binding.navView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    showTabs(MainTabs.DEFAULT_TAB_POSITION);
                    break;
                case R.id.nav_radio:
                    showTabs(MainTabs.RADIO_TAB_POSITION);
                    break;
                case R.id.nav_queue:
                    show(new QueueTabs());
                    break;
                case R.id.nav_profile:
                    show(new MyProfile());
                    break;
                case R.id.nav_settings:
                    show(new Settings());
                    break;
                default:
                    // Unknown items return here, before the close call, so the drawer stays open.
                    return false;
            }
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
        // On recreation the fragment manager restores the last fragment; showing home again would
        // replace the page the user was on.
        if (savedInstanceState == null)
            showTabs(MainTabs.DEFAULT_TAB_POSITION);

        binding.adView.loadAd(new AdRequest.Builder().build());

        // Merge the account's playlists into the local ones.
        if (FirebaseManager.getInstance().getAuth().getUid() != null)
            PlaylistManager.getInstance(this).syncLocalAndFirebase();

        // The link resolves asynchronously; binding the listener to this activity drops it once
        // the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, data -> {
                    // An intent without a dynamic link gives null data or a null link; nothing
                    // opens.
                    if (data == null || data.getLink() == null)
                        return;
                    openLink(data.getLink());
                });
    }

    /** MainTabs reads the static TAB_POSITION when its view is made. */
    private void showTabs(int position) {
        // Must be written before the fragment is created, because MainTabs reads it when it builds
        // its view.
        MainTabs.TAB_POSITION = position;
        show(new MainTabs());
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment the container held; commit runs the swap later, not at
        // once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerView, fragment).commit();
    }

    /** The query parameters are the ones the share actions put in the long link. */
    private void openLink(Uri link) {
        Log.e(TAG, "Opening link: " + link);
        // Checked in order: albumId wins over artistId, a playlist needs both userId and
        // playlistId, and a link with none of them does nothing.
        if (link.getQueryParameter("albumId") != null) {
            AlbumDetails.newInstance(this, link.getQueryParameter("albumId"));
        } else if (link.getQueryParameter("artistId") != null) {
            ArtistAlbumsActivity.newInstance(this, link.getQueryParameter("artistId"),
                    link.getQueryParameter("artistName"));
        } else if (link.getQueryParameter("playlistId") != null
                && link.getQueryParameter("userId") != null) {
            importPlaylist(link.getQueryParameter("userId"), link.getQueryParameter("playlistId"));
        }
    }

    /** Saves another user's playlist as a new local playlist with its tracks. */
    private void importPlaylist(String userId, String playlistId) {
        PlaylistManager manager = PlaylistManager.getInstance(this);
        // Each map entry is one playlist: the key becomes the local playlist's name and the list
        // holds its tracks.
        manager.getPlaylist(userId, playlistId, new PlaylistManager.BaseCallback<Map<String, List<PlaylistTrackProvider>>>() {
            @Override
            public void onSuccess(Map<String, List<PlaylistTrackProvider>> value) {
                for (Map.Entry<String, List<PlaylistTrackProvider>> entry : value.entrySet()) {
                    // A fresh random id keeps the copy apart from the sender's ids; the tracks are
                    // then attached by the id this call returns.
                    String id = PlaylistDB.getInstance(MainActivity.this).addNewPlaylist(
                            new PlaylistProvider(UUID.randomUUID().toString(), entry.getKey()));
                    List<TrackObject> tracks = new ArrayList<>();
                    for (PlaylistTrackProvider track : entry.getValue())
                        tracks.add(new TrackObject(track));
                    manager.addToExistingPlaylist(tracks, id);
                }
                // Posted once after every entry, even when the map is empty.
                EventBus.getDefault().post(new PlaylistEvent("Refresh Playlist"));
            }

            @Override
            public void onFailure(String error) {
                // A failure is only logged; the user sees no message.
                Log.e(TAG, "Playlist import failed: " + error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDrawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }
}
