/*
 * Lists the playlists stored in the local database and lets the user create, rename, delete, play
 * and share them. It also hosts a mini player tied to a player built in onCreateView. refresh
 * reloads arrayList from PlaylistDB and hands it to the adapter; it runs on creation, after each
 * change made here, and on each PlaylistEvent from the event bus. A row tap opens the playlist,
 * while the adapter's click listener opens a popup menu whose item ids 1 to 4 choose the action.
 * onResume and onPause attach and detach the mini player as a player listener, and onCreate and
 * onDestroy pair the event bus registration.
 */
package fm.jewishmusic.application.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.adapters.LocalPlaylistAdapter;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.events.PlaylistEvent;
import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayerListener;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalPlaylists extends Fragment {

    private static final String TAG = LocalPlaylists.class.getSimpleName();
    /**
     * Replaced by refresh rather than changed in place. The row click listener reads this field
     * when tapped, so it always sees the latest list.
     */
    private ArrayList<PlaylistProvider> arrayList = new ArrayList<>();
    private LocalPlaylistAdapter adapter;
    /**
     * Built in onCreateView and used by the mini player callbacks, playAll, and the listener
     * pairing in onResume and onPause.
     */
    CheerleaderPlayer cheerleaderPlayer;
    MiniPlayerView miniPlayerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.localplaylist, container, false);
        ListView lvTrackList = v.findViewById(R.id.lvTrackList);

        miniPlayerView = v.findViewById(R.id.miniPlayerView);

        // The hosting activity serves both as the player's context and as the activity its
        // notification refers to.
        cheerleaderPlayer = new CheerleaderPlayer.Builder()
                .from(getActivity())
                .with("")
                .notificationActivity(getActivity())
                .notificationIcon(R.drawable.ic_play)
                .build();
        // show the mini player as soon as playback starts

        cheerleaderPlayer.registerPlayerListener(new CheerleaderPlayerListener() {

            @Override
            public void onBufferingStarted() {

            }

            @Override
            public void onBufferingEnded() {

            }

            @Override
            public void onPlayerPlay(TrackObject audioTrack, int playerState) {
                // Any play event reveals the mini player. Hiding it again happens in onResume,
                // when the player is not playing.
                miniPlayerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onPlayerDestroyed() {

            }

            @Override
            public void onPlayerSeekTo(int seekTime) {

            }

        });
        // establish visual and behavioural link between MiniPlayerView and CheerleaderPlayer
        miniPlayerView.synchronize(cheerleaderPlayer);
        // perform player state change when user triggers actions from MiniPlayerView
        miniPlayerView.setListener(new MiniPlayerView.Listener() {
            @Override
            public void onTogglePlay() {
                cheerleaderPlayer.togglePlayback();
            }

            @Override
            public void onPrevious() {
                cheerleaderPlayer.previous();
                // After skipping, the view is handed the player's current track explicitly, so its
                // display follows the new track.
                miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onNext() {
                cheerleaderPlayer.next();
                miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onSeekTo(int msec) {
                cheerleaderPlayer.seekTo(msec);
            }
        });



        adapter = new LocalPlaylistAdapter(getActivity(), arrayList);


        lvTrackList.setAdapter(adapter);

        FloatingActionButton addplaylist = v.findViewById(R.id.addplaylist);
        addplaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addplaylist(v);
            }
        });

        ImageView menu = (ImageView) v.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation drawer held by MainActivity from the start edge, then
                // unlocks it so it can be swiped closed.
                MainActivity.mDrawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
                MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });


        // A row tap opens the playlist screen with the id of the entry at that position in the
        // current arrayList.
        lvTrackList.setOnItemClickListener((parent, itemView, position, id) -> PlayListActivity.newInstance(getActivity(), arrayList.get(position).getId()));
        adapter.setClickListener((view, provider) -> {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);

            // Item ids 1 to 4 are the keys matched by the switch in the click listener below.
            popupMenu.getMenu().add(0, 1, 0, R.string.play_all);
            popupMenu.getMenu().add(0, 2, 0, R.string.delete);
            popupMenu.getMenu().add(0, 3, 0, R.string.rename_playlist);

            // Sharing is offered only while a user is signed in, since the share link built in
            // sharePlaylist carries that user's id.
            if (FirebaseManager.getInstance().getAuth().getUid() != null) {
                popupMenu.getMenu().add(0, 4, 0, R.string.share);
            }

            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case 1:
                        playAll(provider);
                        return true;
                    case 2:
                        deletePlaylist(provider);
                        return true;
                    case 3:
                        renamePlaylist(v, provider);
                        return true;
                    case 4:
                        sharePlaylist(v, provider);
                        return true;
                }
                // Any other item id is reported as not handled.
                return false;
            });
        });
        refresh();

        return v;
    }

    /**
     * Replaces the player's queue with the playlist's tracks from PlaylistTracksDB, in the order
     * returned, and plays the first. With no tracks the queue is left empty and only a toast
     * shows.
     */
    private void playAll(PlaylistProvider playlistProvider) {
        cheerleaderPlayer.removeAllTracks();
        ArrayList<PlaylistTrackProvider> list = PlaylistTracksDB.getInstance(getActivity())
                .getdata(playlistProvider.getId());
        for (PlaylistTrackProvider track : list) {
            cheerleaderPlayer.addTrack(new TrackObject(track));
        }
        if (list.size() > 0) {
            cheerleaderPlayer.play(cheerleaderPlayer.getTracks().get(0));
            toast(getString(R.string.playing_playlist) + playlistProvider.getName());
        } else {
            toast(getString(R.string.empty_playlist));
        }
    }

    private void deletePlaylist(PlaylistProvider playlistProvider) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_confirm)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    // The playlist row and its tracks are deleted by the same id, then the list is
                    // reloaded.
                    PlaylistDB.getInstance(getActivity()).deletePlaylist(playlistProvider.getId());
                    PlaylistTracksDB.getInstance(getActivity()).deletePlaylistTracks(playlistProvider.getId());
                    toast(getString(R.string.playlist_deleted) + playlistProvider.getName());
                    refresh();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    private void renamePlaylist(View view, PlaylistProvider playlistProvider) {
        View promptsView = View.inflate(getActivity(), R.layout.playlistname, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(R.string.enter_playlist_name);
        alertDialog.setCancelable(false);
        final EditText etComments = promptsView.findViewById(R.id.etComments);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, i) -> {
            // An empty name is ignored: the dialog closes with no change and no toast.
            if (!etComments.getText().toString().isEmpty()) {
                PlaylistDB.getInstance(getActivity()).renamePlaylist(playlistProvider, etComments.getText().toString());
                refresh();
                Toast.makeText(getActivity(), R.string.playlist_renamed, Toast.LENGTH_SHORT).show();
            }

        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            alertDialog.dismiss();
        });
        alertDialog.setView(promptsView);
        alertDialog.show();
    }


    /**
     * Builds a web link carrying the playlist id and the signed-in user's id and asks Firebase
     * Dynamic Links for a short version. On success it offers the short link through the system
     * share chooser as plain text, after a localized message. A failure is only logged.
     */
    private void sharePlaylist(View view, PlaylistProvider playlistProvider) {
        String link = "https://music-catalog.example/?playlistId=" + playlistProvider.getId()
                + "&userId=" + FirebaseManager.getInstance().getAuth().getUid();

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://YOUR_APP.page.link")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        // Short link created
                        String shortLink = task.getResult().getShortLink().toString();

                        Log.e(TAG, "onComplete: SLink - " + shortLink);

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.get_my_playlist) + shortLink);
                        shareIntent.setType("text/plain");

                        startActivity(Intent.createChooser(shareIntent, null));

                    } else {
                        // Error
                        Log.e(TAG, "onComplete: Error - " +  task.getException());
                    }
                });

    }


    /**
     * Swaps a new list from PlaylistDB into both this field and the adapter, so positions used by
     * the row click listener match what is shown.
     */
    private void refresh() {
        this.arrayList = PlaylistDB.getInstance(getActivity()).getdata();
        adapter.updateAndNotifyDataSetChanged(arrayList);
    }

    /**
     * Creates a playlist with a random UUID as its id and the typed text as its name, then
     * reloads. The text is stored as entered, even when empty.
     */
    private void addplaylist(final View view) {
        View promptsView = View.inflate(getActivity(), R.layout.playlistname, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(R.string.enter_playlist_name);
        alertDialog.setCancelable(false);
        final EditText etComments = promptsView.findViewById(R.id.etComments);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, i) -> {
            PlaylistDB.getInstance(getActivity()).addNewPlaylist(new PlaylistProvider(UUID.randomUUID().toString(), etComments.getText().toString()));
            refresh();
            Toast.makeText(getActivity(), R.string.playlist_created, Toast.LENGTH_SHORT).show();
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            alertDialog.dismiss();
        });
        alertDialog.setView(promptsView);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        // Attaches the mini player as a player listener, paired with the removal in onPause, so it
        // gets player callbacks only while this fragment is resumed.
        super.onResume();
        Log.e(TAG, "onResume: LocalPlaylist");
        // get the listeners up and running
        cheerleaderPlayer.registerPlayerListener(miniPlayerView);
        // update the views
        if (cheerleaderPlayer.isPlaying()) {
            // When playing, the view is shown and told buffering has ended so it does not stay in
            // a buffering state; otherwise it is hidden.
            miniPlayerView.setVisibility(View.VISIBLE);
            miniPlayerView.onBufferingEnded();
        } else {
            miniPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A failure to remove the listener is only logged, so pausing always completes.
        try {
            cheerleaderPlayer.unregisterPlayerListener(miniPlayerView);
        } catch (Exception e) {
            Log.e("INFO", "Unable to unregister player listeners");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration here in onCreate is paired with the unregister in onDestroy, so a view
        // made again later still gets PlaylistEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PlaylistEvent event) {
        refresh();
    }

    void toast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
