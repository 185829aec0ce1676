/*
 * Shows one locally stored playlist and plays its tracks through a CheerleaderPlayer with a mini
 * player bar. newInstance passes the playlist id as an extra, and onCreate reads it and takes the
 * title from PlaylistDB. refresh loads the rows from PlaylistTracksDB into playlistTrackList for
 * the adapter and rebuilds trackList as TrackObjects for the player. Both lists are filled in the
 * same order, so one list position indexes both. Deletions go through confirmation dialogs and end
 * in refresh; the mini player listens to the player only between onResume and onPause.
 */
package fm.jewishmusic.application.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.PlaylistAdapter;
import fm.jewishmusic.application.databinding.ActivityPlaylistBinding;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayerListener;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

import java.util.ArrayList;

public class PlayListActivity extends AppCompatActivity {
    /**
     * Intent extra key that carries the playlist id from newInstance to onCreate.
     */
    private static final String PLAYLIST_ID = "playlist_id";

    /**
     * Database rows shown by the adapter; refresh replaces this reference with each new query
     * result.
     */
    ArrayList<PlaylistTrackProvider> playlistTrackList = new ArrayList<>();
    /**
     * Player queue built from playlistTrackList, cleared and refilled in place by refresh in the
     * same order.
     */
    ArrayList<TrackObject> trackList = new ArrayList<>();
    PlaylistAdapter adapter;

    ActivityPlaylistBinding binding;

    private String playlistId;
    private CheerleaderPlayer cheerleaderPlayer;

    /**
     * Starts this activity for the given playlist id rather than returning an instance.
     */
    public static void newInstance(Context context, String playlistId) {
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra(PLAYLIST_ID, playlistId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The player is built with this activity both as its context and as the activity for its
        // notification.
        cheerleaderPlayer = new CheerleaderPlayer.Builder()
                .from(PlayListActivity.this)
                .with("")
                .notificationActivity(PlayListActivity.this)
                .notificationIcon(R.drawable.ic_play)
                .build();

        cheerleaderPlayer.registerPlayerListener(new CheerleaderPlayerListener() {
            @Override
            public void onPlayerDestroyed() {

            }

            @Override
            public void onPlayerPlay(TrackObject item, int index) {
                // Any play event reveals the mini player bar.
                binding.miniPlayerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onPlayerSeekTo(int mils) {

            }

            @Override
            public void onProgressChanged(int mils) {

            }

            @Override
            public void onBufferingEnded() {

            }

            @Override
            public void onBufferingStarted() {

            }
        });

        // Binds the mini player to this player instance, so its controls act on the same playback.
        binding.miniPlayerView.synchronize(cheerleaderPlayer);

        binding.miniPlayerView.setListener(new MiniPlayerView.Listener() {
            @Override
            public void onTogglePlay() {
                cheerleaderPlayer.togglePlayback();
            }

            @Override
            public void onPrevious() {
                cheerleaderPlayer.previous();
                // After stepping back or forward, the bar is handed the player's current track
                // directly rather than waiting for a callback.
                binding.miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onNext() {
                cheerleaderPlayer.next();
                binding.miniPlayerView.setTrack(cheerleaderPlayer.getCurrentTrack());
            }

            @Override
            public void onSeekTo(int progress) {
                cheerleaderPlayer.seekTo(progress);
            }
        });

        playlistId = getIntent().getStringExtra((PLAYLIST_ID));

        adapter = new PlaylistAdapter(this, playlistTrackList);
        binding.lvTrackList.setAdapter(adapter);
        // The id must match a stored playlist, because get(0) on an empty result throws. The same
        // query is run again for the second title view.
        binding.tvTopTitle.setText(((PlaylistProvider) PlaylistDB.getInstance(PlayListActivity.this).getdata(playlistId).get(0)).getName());
        binding.tvTitle.setText(((PlaylistProvider) PlaylistDB.getInstance(PlayListActivity.this).getdata(playlistId).get(0)).getName());

        binding.btnPlayAll.setOnClickListener(view -> playAll());
        binding.btnBack.setOnClickListener(view -> finish());
        binding.btnOptions.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(PlayListActivity.this, view);
            // Item ids 1 and 2 are the values matched by the switch in the click listener below.
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.play_next);
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.delete_all);
            menu.show();
            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case 1:
                        // "Play next" only advances the player to its next queued track.
                        cheerleaderPlayer.next();
                        return true;
                    case 2:
                        // Deletes every track of this playlist after a confirmation dialog.
                        deletePlaylistTracks(playlistId);
                        return true;
                }
                return false;
            });
        });

        // The list position indexes trackList directly, which holds because refresh builds it in
        // adapter order.
        binding.lvTrackList.setOnItemClickListener((adapterView, courseView, position, id) -> playTrack(trackList.get(position)));

        refresh();

        // Per-row menu whose only entry deletes that row's track after confirmation.
        adapter.setClickListener((view, provider) -> {
            PopupMenu menu = new PopupMenu(PlayListActivity.this, view);
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.delete);
            menu.show();

            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case 1:
                        return true;
                    case 2:
                        deleteTrack(provider);
                        return true;
                }
                return false;
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bar is registered on every resume and removed on every pause, so it gets player
        // callbacks only while visible.
        cheerleaderPlayer.registerPlayerListener(binding.miniPlayerView);
        if (cheerleaderPlayer.isPlaying()) {
            binding.miniPlayerView.setVisibility(View.VISIBLE);
            // Catches the bar up when playback is already running, for example after returning to
            // this screen.
            binding.miniPlayerView.onBufferingEnded();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A failure to unregister is only logged, so pausing never crashes here.
            cheerleaderPlayer.unregisterPlayerListener(binding.miniPlayerView);
        } catch (Exception e) {
            Log.e("INFO", "Unable to unregister player listeners");
        }
    }

    private void refresh() {
        // The fresh rows go to the adapter before trackList is rebuilt from them.
        playlistTrackList = PlaylistTracksDB.getInstance(PlayListActivity.this).getdata(playlistId);
        adapter.updateAndNotifyDataSetChanged(playlistTrackList);

        trackList.clear();
        for (PlaylistTrackProvider t : playlistTrackList) {
            trackList.add(new TrackObject(t));
        }

        binding.tvTracksCount.setText(String.valueOf(playlistTrackList.size()));
        // Only counts above one take the plural string: 3 gives "3" with tracks, while 1 and 0
        // both take the singular.
        binding.tvTracksText.setText(getString(playlistTrackList.size() > 1 ? R.string.tracks : R.string.track));
    }

    void playTrack(final TrackObject track) {
        // The whole playlist is passed as the queue, so next and previous move through it from the
        // chosen track.
        cheerleaderPlayer.play(track, trackList);
        toast(getString(R.string.playing_track) + track.getTitle());
    }

    private void playAll() {
        // With no tracks, a toast is shown and nothing is sent to the player.
        if (trackList.size() <= 0) {
            toast(getString(R.string.empty_playlist));
            return;
        }
        // Starts from the first track; the rest of the playlist follows.
        cheerleaderPlayer.play(trackList.get(0), trackList);
        toast(getString(R.string.playing_all));
    }

    private void deleteTrack(final PlaylistTrackProvider track) {
        new AlertDialog.Builder(PlayListActivity.this)
                .setTitle(R.string.delete_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Removes the row by its id, then refresh reloads both lists and the count.
                    PlaylistTracksDB.getInstance(PlayListActivity.this).deleteTrack(track.getId());
                    toast(getString(R.string.track_deleted) + track.getTitle());
                    refresh();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void deletePlaylistTracks(final String playlistId) {
        new AlertDialog.Builder(PlayListActivity.this)
                .setTitle(R.string.delete_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Removes every track row for this playlist id, then refresh shows the now
                    // empty list with a count of 0.
                    PlaylistTracksDB.getInstance(PlayListActivity.this).deletePlaylistTracks(playlistId);
                    toast(getString(R.string.all_tracks_deleted));
                    refresh();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    void toast(String msg) {
        Toast.makeText(PlayListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
