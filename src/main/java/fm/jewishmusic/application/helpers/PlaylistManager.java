/*
 * Keeps the user's playlists in two local stores (PlaylistDB for playlists, PlaylistTracksDB for
 * their tracks) and mirrors them to Firebase Realtime Database under the signed-in user's playlist
 * and playlist-track nodes. Tracks are added locally, either to a playlist id the caller already
 * has or to a new playlist named in a dialog. Syncing first pulls remote playlists and any remote
 * tracks not already held locally, then pushes the whole local state back, replacing both remote
 * nodes. Reading one playlist with its tracks goes straight to Firebase through two chained
 * one-shot reads. Every Firebase step except that per-playlist read is skipped while no user is
 * signed in.
 */
package fm.jewishmusic.application.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.events.PlaylistEvent;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;
import fm.jewishmusic.application.sqlitedb.PlaylistTracksDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PlaylistManager {
    private static final String TAG = PlaylistManager.class.getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PlaylistManager pInstance = null;
    /**
     * Application context, so the singleton does not hold on to an Activity; it is used for the
     * local stores and toasts.
     */
    private Context context;

    private FirebaseAuth mAuth = FirebaseManager.getInstance().getAuth();



    private PlaylistManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context of the first call fixes the stored application context; contexts passed on later
     * calls are ignored once the instance exists.
     */
    public static PlaylistManager getInstance(Context context) {

        if (pInstance == null)
            pInstance = new PlaylistManager(context);

        return pInstance;
    }

    /**
     * Each track becomes a new playlist-track row with a fresh random UUID, so adding the same
     * track twice gives two rows rather than replacing one. The toast is shown once after the
     * loop, also when the list is empty.
     */
    public void addToExistingPlaylist(List<TrackObject> objectList, String playlistitemid) {
            for (TrackObject tempObject : objectList) {
                final PlaylistTrackProvider newPlaylisttrack = new PlaylistTrackProvider(tempObject);
                newPlaylisttrack.setId(UUID.randomUUID().toString());
                newPlaylisttrack.setPlaylistid(playlistitemid);
                    PlaylistTracksDB.getInstance(context).addTrackToPlayList(newPlaylisttrack);
            }

            Toast.makeText(context, R.string.added_to_playlist, Toast.LENGTH_SHORT).show();
        }

        /**
         * The context parameter, not the stored application context, inflates the view and builds
         * the dialog, because a dialog needs a window that an application context does not have.
         * Inside the OK handler it also shadows the field, so the playlist store is opened with it
         * too.
         */
        public void addToNewPlaylist(final Context context, final List<TrackObject> objectList) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.playlistname, null);
            final EditText etPlaylistName = view.findViewById(R.id.etComments);

            AlertDialog addPlaylistDailog = new AlertDialog.Builder(
                    context)
                    .setTitle(R.string.enter_playlist_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok,
                            (dialog, whichButton) -> {

                                // The id returned by addNewPlaylist is the one the tracks are
                                // filed under. The typed name is taken as is, so an empty field
                                // makes a playlist with an empty name.
                                String whichPlaylist = PlaylistDB.getInstance(context).addNewPlaylist(new PlaylistProvider(UUID.randomUUID().toString(), etPlaylistName.getText().toString()));
                                addToExistingPlaylist(objectList, whichPlaylist);
                                // Posted only after both the playlist and its tracks have been
                                // handed to the local stores.
                                EventBus.getDefault().post(new PlaylistEvent("Refresh Playlist"));
                            }
                    )
                    .setNegativeButton(R.string.cancel,
                            (dialog, whichButton) -> dialog.dismiss()
                    ).create();
            // The view is attached after create() but before show(), which is when the dialog lays
            // it out.
            addPlaylistDailog.setView(view);
            addPlaylistDailog.show();
        }

        /**
         * Reads from the node of the given userId, which need not be the signed-in user, and runs
         * without a sign-in check. The playlist record is read first and its name becomes the
         * single key of the result map; the tracks are then queried by their playlistid child. For
         * example, a playlist named Favourites with three matching tracks gives {Favourites=[t1,
         * t2, t3]}.
         */
        public void getPlaylist(String userId, final String playlistId, final BaseCallback<Map<String, List<PlaylistTrackProvider>>> callback) {
            final DatabaseReference singlePlaylist = FirebaseManager.getInstance().getDatabaseFor(userId).child(FireKey.PLAYLIST);
            final DatabaseReference singlePlaylistTracks = FirebaseManager.getInstance().getDatabaseFor(userId).child(FireKey.PLAYLIST_TRACKS);
            singlePlaylist.child(playlistId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Log.e(TAG, "onDataChange: " + dataSnapshot.toString());
                    final PlaylistProvider playlist = new PlaylistProvider(dataSnapshot);
                    // Matches the lowercase playlistid key that overwriteLocalToFirebase writes
                    // for each track.
                    singlePlaylistTracks.orderByChild("playlistid").equalTo(playlistId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot playlistTracksDataSnapshot) {
                            List<PlaylistTrackProvider> playlistTracks = new ArrayList<>();
                            for (DataSnapshot playlistTrackDataSnapshot : playlistTracksDataSnapshot.getChildren()) {
                                PlaylistTrackProvider track = new PlaylistTrackProvider(playlistTrackDataSnapshot);
                                playlistTracks.add(track);
                            }
                            Map<String, List<PlaylistTrackProvider>> map = new HashMap<>();
                            map.put(playlist.getName(), playlistTracks);
                            callback.onSuccess(map);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A failure at either read goes to onFailure with the database error
                            // message, and onSuccess is not called.
                            callback.onFailure(databaseError.getMessage());
                        }
                    });

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onFailure(databaseError.getMessage());
                }
            });
        }

        /**
         * With no signed-in user the method returns without calling the callback, so a caller
         * waiting on it gets no answer.
         */
        private void getPlaylists(final BaseCallback<List<PlaylistProvider>> callback) {
            if (mAuth.getUid() == null) {
                return;
            }

            // One-shot read of the whole playlist node; each child snapshot becomes one
            // PlaylistProvider, and an empty node gives an empty list.
            FirebaseManager.getInstance().getUserDatabaseFor(FireKey.PLAYLIST).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<PlaylistProvider> playlists = new ArrayList<>();
                    for (DataSnapshot playListDataSnapshot : dataSnapshot.getChildren()) {
                        PlaylistProvider playlist = new PlaylistProvider(playListDataSnapshot);
                        playlists.add(playlist);
                    }
                    callback.onSuccess(playlists);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onFailure(databaseError.getMessage());
                }
            });
        }

        /**
         * Same shape as getPlaylists but for the playlist-track node; a cancelled read reports
         * nothing to the callback.
         */
        private void getPlaylistTracks(final BaseCallback<List<PlaylistTrackProvider>> callback) {
            if (mAuth.getUid() == null) {
                return;
            }
            FirebaseManager.getInstance().getUserDatabaseFor(FireKey.PLAYLIST_TRACKS).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<PlaylistTrackProvider> playlistTracks = new ArrayList<>();

                    for (DataSnapshot trackDataSnapshot : dataSnapshot.getChildren()) {
                        PlaylistTrackProvider track = new PlaylistTrackProvider(trackDataSnapshot);
                        playlistTracks.add(track);
                    }
                    callback.onSuccess(playlistTracks);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        /**
         * Steps run in a fixed order: take the local track keys, store the remote playlists
         * locally, store remote tracks whose unique album-track key is not among the local ones,
         * then push the full local state to Firebase. Example: local keys A and B, remote tracks A
         * and C; only C is added locally, then A, B and C are written back. If either remote read
         * fails, the final push does not happen.
         */
        public void syncLocalAndFirebase() {
            if (mAuth.getUid() == null) {
                return;
            }

            // Local keys are captured before any remote data is stored, so the filter below
            // compares remote tracks only against tracks that were local at the start.
            List<PlaylistTrackProvider> localPlaylistTracks = PlaylistTracksDB.getInstance(context).getdata();
            final List<String> localUniqueTracks = new ArrayList<>();
            for (PlaylistTrackProvider track : localPlaylistTracks) {
                localUniqueTracks.add(track.getUniqueAlbumTrack());
            }
            PlaylistManager.this.getPlaylists(new BaseCallback<List<PlaylistProvider>>() {
                @Override
                public void onSuccess(List<PlaylistProvider> playlists) {
                    PlaylistDB.getInstance(context).addAllPlaylist(playlists);

                    PlaylistManager.this.getPlaylistTracks(new BaseCallback<List<PlaylistTrackProvider>>() {
                        @Override
                        public void onSuccess(List<PlaylistTrackProvider> tracks) {
                            List<PlaylistTrackProvider> filteredTracks = new ArrayList<>();
                            for (PlaylistTrackProvider track : tracks) {
                                if (!localUniqueTracks.contains(track.getUniqueAlbumTrack())) {
                                    filteredTracks.add(track);
                                }
                            }

                            PlaylistTracksDB.getInstance(context).addAllPlaylistTracks(filteredTracks);

                            // Runs last because it replaces the remote nodes with local data;
                            // running it before the merge would drop remote-only tracks such as C
                            // in the example above.
                            PlaylistManager.this.overwriteLocalToFirebase();

                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });


                }

                @Override
                public void onFailure(String error) {

                }
            });
        }


        /**
         * setValue replaces each whole node, so remote playlists or tracks absent from the local
         * stores are removed. Entries are keyed by id, so two local rows sharing an id end up as
         * one remote entry, the later one winning. Playlists are written with a TITLE field only.
         */
        public void overwriteLocalToFirebase() {
            if (mAuth.getUid() == null) {
                return;
            }

            final List<PlaylistProvider> localPlaylist = PlaylistDB.getInstance(context).getdata();
            Map<String, Map> postValues = new HashMap<>();

            for (final PlaylistProvider playlist : localPlaylist) {
                postValues.put(playlist.getId(), new HashMap<String, String>() {
                    {
                        put("TITLE", playlist.getName());
                    }
                });
            }

            FirebaseManager.getInstance().getUserDatabaseFor(FireKey.PLAYLIST).setValue(postValues);
            Log.e(TAG, "Playlist: " + postValues.size() + " playlists added to firebase");

            final List<PlaylistTrackProvider> localPlaylistTracks = PlaylistTracksDB.getInstance(context).getdata();
            Map<String, Map> postPValues = new HashMap<>();
            for (final PlaylistTrackProvider track : localPlaylistTracks) {
                postPValues.put(track.getId(), new HashMap<String, String>() {
                    {
                        put("TITLE", track.getTitle());
                        put("THUMBURL", track.getThumburl());
                        put("TRACKURL", track.getTrackurl());
                        put("ALBUM", track.getAlbumName());
                        put("ALBUMID", track.getAlbumId());
                        // This lowercase key is the one getPlaylist queries with orderByChild,
                        // unlike the uppercase keys beside it.
                        put("playlistid", track.getPlaylistid());
                    }
                });
            }
            FirebaseManager.getInstance().getUserDatabaseFor(FireKey.PLAYLIST_TRACKS).setValue(postPValues);
            Log.e(TAG, "PlaylistTracks: " + postPValues.size() + " playlistTracks added to firebase");
        }

    /**
     * Result channel for the asynchronous reads: onSuccess with the value, or onFailure with the
     * database error message.
     */
    public interface BaseCallback<T> {
        void onSuccess(T value);

        void onFailure(String error);
    }

    public interface BaseEmptyCallback {
        void onSuccess();
    }

}
