/*
 * Activity that shows one album fetched by id from ApiClient, with its artwork, artists, track
 * list and a mini player tied to the playback engine. newInstance passes the album id as an intent
 * extra; onCreate reads it, starts loadData and builds the player, and the asynchronous result
 * reaches initAlbum, which fills the views and refills trackList. That list is shared state:
 * play-all, the options menu and track taps all read it, and each play call hands it to the player
 * as the queue. The mini player follows playback only between onResume, which registers it, and
 * onPause, which unregisters it.
 */
package fm.jewishmusic.application.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.jaychang.st.SimpleText;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.ArtistAlbumsActivity;
import fm.jewishmusic.application.activities.ImageViewerActivity;
import fm.jewishmusic.application.activities.WebViewActivity;
import fm.jewishmusic.application.adapters.TracksAdapter;
import fm.jewishmusic.application.databinding.AlbumDetailsFragmentBinding;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.helpers.PlaylistManager;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.Album;
import fm.jewishmusic.application.miniplayer.TaxonomyArtist;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.api.ApiClient;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;
import fm.jewishmusic.application.sqlitedb.AlbumQueueDB;
import fm.jewishmusic.application.sqlitedb.PlaylistDB;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetails extends AppCompatActivity {

    private static final String TAG = AlbumDetails.class.getSimpleName();
    /**
     * Intent extra key for the album id, carried as a string and later parsed as a long by
     * loadData.
     */
    private static final String ALBUM_ID = "ALBUM_ID";
    private static final int NEW_PLAYLIST = -1;

    private PrefsHelper preferences;
    /**
     * Album tracks in display order; initAlbum refills this same list, so the handlers set up in
     * onCreate always see the latest load.
     */
    private ArrayList<TrackObject> trackList = new ArrayList<>();
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private TracksAdapter adapter;
    private AlbumDetailsFragmentBinding binding;
    private CheerleaderPlayer cheerleaderPlayer;
    /**
     * Replaced by the intent extra in onCreate; getStringExtra gives null when the extra is
     * missing.
     */
    public String albumId = "";
    public String description = "";
    /**
     * Artwork URL of the loaded album; it is empty until initAlbum runs, so the queue button saves
     * an empty artwork URL if pressed earlier.
     */
    public String URL = "";
    private boolean isShuffle = false;
    private boolean isRepeat = false;

    /**
     * The id must be numeric text, because loadData parses it with Long.parseLong.
     */
    public static void newInstance(Context context, String albumId){
        Intent intent = new Intent(context, AlbumDetails.class);
        intent.putExtra(ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Register player listener
        cheerleaderPlayer.registerPlayerListener(binding.miniPlayerView);
        // If playback is going on, show the player
        if(cheerleaderPlayer.isPlaying()){
            binding.miniPlayerView.setVisibility(View.VISIBLE);
            binding.miniPlayerView.onBufferingEnded();
        }
    }



    @Override
    public void onPause(){
        super.onPause();
        // Any exception from unregistering is logged and ignored, so pausing never fails because
        // of the player.
        try {
            cheerleaderPlayer.unregisterPlayerListener(binding.miniPlayerView);
        }catch (Exception ignore){
            Log.e("INFO", "Unable to unregister player listeners");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlbumDetailsFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        albumId = getIntent().getStringExtra(ALBUM_ID);
        Log.e(TAG, "onCreate: From Notification - "+getIntent().getBooleanExtra("LAUNCHED_FROM_NOTIFICATION", false));
        Log.e(TAG, "onCreate: ALBUM_ID - "+ albumId);
        preferences = new PrefsHelper(this);
        // Records this screen's name under the key CF with PrefsHelper.
        preferences.save("CF","AlbumDetails");

        // This bundle is handed to the player's notification setup below; it holds this activity's
        // class under transaction_target and a one-element string array under transaction_data.
        Bundle bundle = new Bundle();
        bundle.putStringArray("transaction_data", new String[]{""});
        bundle.putSerializable("transaction_target", getClass());

        // The fetch starts before the player is built; handlers that use the player are attached
        // either below or inside initAlbum.
        loadData();

        // Configures notifications with this activity, the play icon and the bundle above.
        cheerleaderPlayer = new CheerleaderPlayer.Builder()
                    .from(this)
                    .with("")
                    .notificationActivity(this)
                    .notificationIcon(R.drawable.ic_play)
                    .notificationBundle(bundle)
                    .build();

        // Links the mini player view to this player instance before any track is set.
        binding.miniPlayerView.synchronize(cheerleaderPlayer);
        binding.miniPlayerView.setListener(new MiniPlayerView.Listener() {
            @Override
            public void onTogglePlay() {
                cheerleaderPlayer.togglePlayback();
            }

            @Override
            public void onPrevious() {
                cheerleaderPlayer.previous();
                // After each skip the view is set from the player's current track, so it shows
                // whatever track the player reports.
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

        binding.btnBack.setOnClickListener(v -> finish());
        // Each tap shows the toast, turns the button into a red heart and adds a
        // RecentAlbumsProvider row made from the album id, the shown title, an empty field and the
        // artwork URL.
        binding.addToQueue.setOnClickListener(v -> {
            Toast.makeText(this, R.string.added_to_queue, Toast.LENGTH_LONG).show();
            binding.addToQueue.setBackgroundResource(R.drawable.redheart);
            AlbumQueueDB db = new AlbumQueueDB(this, "", null, 1);
            db.addAlbum(new RecentAlbumsProvider(albumId, binding.tvAlbumTitle.getText().toString(), "", URL));
        });

        // Pull-to-refresh repeats the whole fetch; initAlbum then replaces the list contents
        // instead of appending to them.
        binding.swipeRefresh.setOnRefreshListener(this::loadData);

        binding.btnPlayAll.setOnClickListener(view -> {
            // Play-all starts at the first track; the player's queue becomes this album, so
            // next and previous move through it.
            if(trackList.size() > 0) {
                binding.miniPlayerView.setVisibility(View.VISIBLE);
                binding.miniPlayerView.setTrack(trackList.get(0));
                cheerleaderPlayer.play(trackList.get(0), trackList);
            }
        });

        // The popup is rebuilt on each tap; item 1 shares, item 2 adds all tracks, and any other
        // id returns false so the menu treats it as unhandled.
        binding.btnOptions.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(this, view);
            popupMenu.getMenu().add(0, 1, 0, getString(R.string.share));
            popupMenu.getMenu().add(0, 2, 0, getString(R.string.add_all_to_playlist));
            popupMenu.show();

            popupMenu.setOnMenuItemClickListener(item -> {
                switch(item.getItemId()) {
                    case 1:
                        shareAlbum(albumId);
                        break;

                    case 2:
                        // Add-all does nothing while the album has no tracks, for example before
                        // the first load finishes.
                        if(trackList.size() > 0)
                            displayPlaylistOptions(view, trackList);
                        break;

                    default:
                        return false;
                }
                return true;
            });
        });
    }


    private void loadData() {
        // The spinner is stopped in both callbacks, so a failed request does not leave it
        // spinning.
        binding.swipeRefresh.setRefreshing(true);

        // Long.parseLong throws NumberFormatException for a null or non-numeric id before any
        // request is made; on failure only a log entry is written and the screen keeps what it
        // showed.
        ApiClient.getInstance().getAlbum(Long.parseLong(albumId), new ApiClient.CompletionListener<Album>() {
            @Override
            public void onSuccess(Album album) {
                binding.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "onSuccess: "+album.toString());
                initAlbum(album);
            }

            @Override
            public void onFailure(@Nullable String error) {
                binding.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "onFailure: "+error);
            }
        });
    }


    private void initAlbum(Album album) {
        URL = album.getArtworkUrl();

        // Joins artist titles with a comma and space, e.g. titles A, B and C give "A, B, C"; an
        // album with no artists gives an empty string.
        String artistNames = "";
        for(int i=0; i < album.getTaxonomyArtists().size(); i++) {
            if(i == 0)
                artistNames += album.getTaxonomyArtists().get(i).getTitle();
            else
                artistNames += ", " + album.getTaxonomyArtists().get(i).getTitle();
        }
        SimpleText text = SimpleText.from(artistNames);
        // Each artist's title is marked in the joined text and made clickable, opening that
        // artist's album list by id; pressed text turns gray.
        for(TaxonomyArtist artist : album.getTaxonomyArtists()) {
            text.first(artist.getTitle())
                    .pressedTextColor(R.color.gray)
                    .onClick(binding.tvArtists, (clickedText, range, tag) -> ArtistAlbumsActivity
                            .newInstance(this, String.valueOf(artist.getId()), artist.getTitle()));
        }

        // SIZE_ORIGINAL loads the artwork at its full source size; if loading fails the
        // placeholder image is shown.
        Glide.with(getApplicationContext()).load(album.getArtworkUrl())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.placeholderimage)
                .into(binding.imgArtwork);

        binding.tvTopAlbumTitle.setText(album.getTitle());
        // Selecting the view lets it scroll a long title when it is set up as a marquee.
        binding.tvTopAlbumTitle.setSelected(true);
        binding.tvAlbumTitle.setText(album.getTitle());
        // The cart button appears only when the album URL is non-empty, and a tap opens that URL
        // in WebViewActivity.
        binding.btnCart.setVisibility(album.getAlbumUrl().isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvArtists.setText(text);
        binding.imgArtwork.setOnClickListener(v ->
                ImageViewerActivity.newInstance(this, album.getArtworkUrl()));

        binding.btnCart.setOnClickListener(v -> {
            WebViewActivity.newInstance(this, album.getAlbumUrl());
        });

        // Cleared first so a refresh replaces the tracks instead of adding a second copy.
        trackList.clear();
        trackList.addAll(album.getTracks());

        // A new adapter is built on every load, and the transaction begun here is only handed to
        // TracksAdapter.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        adapter = new TracksAdapter(this, trackList, transaction);
        binding.lvTrackList.setAdapter(adapter);
        binding.lvTrackList.setLayoutManager(new LinearLayoutManager(this));

        AdRequest adRequest =new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        // A tap plays that track with the whole album as the queue; add-to-playlist wraps the
        // single track in a one-item list so it goes through the same menu as add-all.
        adapter.setOnTrackClickListener(new TracksAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClicked(TrackObject trackObject) {
                Log.e(TAG, "onCreateView: "+trackObject.getLinkStream());
                binding.miniPlayerView.setVisibility(View.VISIBLE);
                binding.miniPlayerView.setTrack(trackObject);
                cheerleaderPlayer.play(trackObject, trackList);
            }

            @Override
            public void onAddToPlaylist(View view, TrackObject track) {
                displayPlaylistOptions(view, new ArrayList<TrackObject>() {{add(track);}});
            }
        });
    }

    // Sharing Album on other Apps
    private void shareAlbum(String albumId) {
        // The album id becomes a query parameter of a long link that Firebase Dynamic Links then
        // shortens.
        String albumUrl = "https://music-app.example/?albumId=" + albumId;

        Log.e(TAG, "Sharing Album: " + albumUrl);
        // The completion listener is registered with this activity, so the Tasks API drops it once
        // the activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(albumUrl))
                .setDomainUriPrefix("https://share-links.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the short link is appended to the share text and offered
                        // through the system chooser; on failure only the exception is logged and
                        // the user sees nothing.
                        if(task.isSuccessful()) {
                            String sLink = task.getResult().getShortLink().toString();
                            Log.e(TAG, "onComplete: SLink - " + sLink);

                            // Opening Share Sheet
                            Intent shareIntent = new Intent();

                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_album) + sLink);
                            shareIntent.setType("text/plain");
                            startActivity(Intent.createChooser(shareIntent, null));

                        } else {
                            Log.e(TAG, "onComplete: Error - " + task.getException());
                        }
                    }
                });
    }

    //Show add to playlist menu
    private void displayPlaylistOptions(View view, List<TrackObject> trackList) {
        // The trackList parameter hides the field, so one track or the whole album is added,
        // depending on the caller.
        PopupMenu popupMenu = new PopupMenu(this, view);
        // Existing playlists use their list index as item id; NEW_PLAYLIST is below every index.
        popupMenu.getMenu().add(Menu.NONE, NEW_PLAYLIST, 0, "+ " + getString(R.string.new_playlist));

        // All saved playlists are read on each call, so the menu includes playlists created since
        // it was last shown.
        ArrayList<PlaylistProvider> playlistProvider = PlaylistDB.getInstance(getApplicationContext()).getdata();

        for (int i = 0; i < playlistProvider.size(); i++) {
            // Example: with playlists Favorites and Road, the items get ids 0 and 1, and tapping
            // Road resolves to playlistProvider.get(1).getId() in the default branch.
            popupMenu.getMenu().add(0, i, 0, playlistProvider.get(i).getName());
        }

        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case NEW_PLAYLIST:
                    // Creating the playlist and adding the tracks are left to PlaylistManager;
                    // this menu only picks the target.
                    PlaylistManager.getInstance(this).addToNewPlaylist(this, trackList);
                    break;

                default:
                    PlaylistManager.getInstance(this).addToExistingPlaylist(trackList, playlistProvider.get(menuItem.getItemId()).getId());
                    break;
            }
            return true;
        });
    }

}
