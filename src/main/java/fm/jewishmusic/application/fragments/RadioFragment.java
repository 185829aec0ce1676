/*
 * Lists radio stations fetched through ApiClient and plays the tapped one with a CheerleaderPlayer
 * and a mini player bar. loaddata runs at creation and on each swipe refresh. Its success callback
 * refills arrayList, the adapter rows, and radioTracks, the player items, from the same response
 * in the same order, so a tapped row's position indexes both. A tap replaces the player's tracks
 * with all stations and plays the chosen one. The mini player listens to the player only between
 * onResume and onPause.
 */
package fm.jewishmusic.application.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.RadioAdapter;
import fm.jewishmusic.application.databinding.FragmentRadioBinding;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.RadioItem;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.api.ApiClient;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayerListener;
import fm.jewishmusic.application.miniplayer.ui.MiniPlayerView;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends Fragment {
    private static final String TAG = RadioFragment.class.getSimpleName();
    /**
     * Stations as received, shown by the adapter.
     */
    ArrayList<RadioItem> arrayList = new ArrayList<>();
    RadioAdapter adapter;
    PrefsHelper prefsHelper;

    CheerleaderPlayer cheerleaderPlayer;

    private FragmentRadioBinding binding;

    /**
     * Player items converted from arrayList, one per station at the same index.
     */
    ArrayList<TrackObject> radioTracks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRadioBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        prefsHelper = new PrefsHelper(getActivity());

        // The player is tied to the host activity, and the fragment's saved state is passed on for
        // the notification.
        cheerleaderPlayer = new CheerleaderPlayer.Builder()
                .from(getActivity())
                .with("")
                .notificationActivity(getActivity())
                .notificationIcon(R.drawable.ic_play)
                .notificationBundle(savedInstanceState)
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
                // directly.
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

        binding.listView.setOnItemClickListener((parent, view1, position, id) -> {
            Toast.makeText(getActivity(), getString(R.string.play_radio) + arrayList.get(position).getTitle(), Toast.LENGTH_SHORT).show();

            Log.e(TAG, arrayList.get(position).getTitle() + " : " + arrayList.get(position).getUrl());

            // The old queue is cleared first, so only stations are queued and next or previous
            // steps between them. For example, tapping row 2 queues every station and plays
            // radioTracks[2].
            cheerleaderPlayer.removeAllTracks();
            cheerleaderPlayer.addTracks(radioTracks);
            cheerleaderPlayer.play(radioTracks.get(position));
        });

        // A pull-to-refresh fetches the station list again.
        binding.swipeRefresh.setOnRefreshListener(this::loaddata);

        loaddata();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is registered on each resume and removed on each pause, so it gets player
        // callbacks only while visible.
        cheerleaderPlayer.registerPlayerListener(binding.miniPlayerView);

        // The bar shows only while something is playing and is hidden otherwise.
        if (cheerleaderPlayer.isPlaying()) {
            binding.miniPlayerView.setVisibility(View.VISIBLE);
            binding.miniPlayerView.onBufferingEnded();
        } else binding.miniPlayerView.setVisibility(View.GONE);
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

    private void loaddata() {
        // The spinner is also shown for the first load, and both callbacks turn it off.
        binding.swipeRefresh.setRefreshing(true);

        ApiClient.getInstance().getRadio(new ApiClient.CompletionListener<List<RadioItem>>() {
            @Override
            public void onSuccess(List<RadioItem> radio) {
                binding.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "onSuccess: Radio");
                // A response arriving after the fragment has left its activity is dropped.
                if (getActivity() == null) return;
                arrayList.clear();
                arrayList.addAll(radio);

                radioTracks.clear();
                for (RadioItem r : radio) {
                    // Each station becomes a TrackObject labelled with the localized radio string.
                    radioTracks.add(r.toTrackObject(getActivity().getString(R.string.radio)));
                }
                // A new adapter is set on each successful load instead of the old one being
                // updated.
                adapter = new RadioAdapter(getActivity(), arrayList);
                binding.listView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String message) {
                // On failure the list keeps what the last successful load showed.
                binding.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "onFailure: " + message);
            }
        });
    }
}
