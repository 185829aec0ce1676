/*
 * A compact playback bar that inflates its layout, shows the current track's title, album, elapsed
 * and total time and seek position, and forwards play, skip and seek taps to a Listener. Player
 * events arrive through the CheerleaderPlayerListener callbacks and redraw those views, while
 * synchronize copies a player's state in one call. Shuffle and repeat are stored in
 * PlayerPrefsHelper and shown by greying the buttons. setListener must be called before the play,
 * skip or seek controls are used, because their handlers call the listener without a null check.
 */
package fm.jewishmusic.application.miniplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.databinding.LayoutMiniPlayerBinding;
import fm.jewishmusic.application.helpers.AudioHelper;
import fm.jewishmusic.application.helpers.PlayerPrefsHelper;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayerListener;

public class MiniPlayerView extends RelativeLayout implements CheerleaderPlayerListener {

    private static final String TAG = MiniPlayerView.class.getSimpleName();
    /**
     * Receives the playback control events triggered from this view.
     */
    public interface Listener {
        void onTogglePlay();
        void onNext();
        void onPrevious();
        void onSeekTo(int position);
    }

    LayoutMiniPlayerBinding binding;
    Listener listener;
    AudioHelper audioHelper = new AudioHelper();
    PlayerPrefsHelper playerPrefs;
    PrefsHelper prefs;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged reads it to
     * skip player ticks during a drag.
     */
    boolean isSeeking = false;


    public MiniPlayerView(Context context) {
        super(context);
        init();
    }

    public MiniPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MiniPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A cleared filter shows a flag as on and a gray tint as off; this runs at init and after each
     * toggle so the icons follow the stored values.
     */
    void configMiniplayerView(){
        if(playerPrefs.isShuffle()) binding.btnShuffle.clearColorFilter();
        else binding.btnShuffle.setColorFilter(Color.GRAY);

        if(playerPrefs.isRepeatOne()) binding.btnRepeat.clearColorFilter();
        else binding.btnRepeat.setColorFilter(Color.GRAY);

    }

    private void init() {
        // Inflated with attachToParent false and then added by hand, so the layout root becomes a
        // child of this RelativeLayout.
        binding = LayoutMiniPlayerBinding.inflate(LayoutInflater.from(getContext()), this, false);
        View view = binding.getRoot();
        addView(view);
        playerPrefs = new PlayerPrefsHelper(getContext());
        prefs = new PrefsHelper(getContext());

        // Must run after playerPrefs is created, since it reads the stored shuffle and repeat
        // flags.
        configMiniplayerView();

        binding.btnShuffle.setOnClickListener(v -> {
            // The flag lives in preferences, not in this view, so it is read back, flipped and
            // stored before the icons are repainted.
            playerPrefs.setShuffle(!playerPrefs.isShuffle());
            configMiniplayerView();
        });

        binding.btnRepeat.setOnClickListener(v -> {
            playerPrefs.setRepeatOne(!playerPrefs.isRepeatOne());
            configMiniplayerView();
        });

        binding.btnPlayPause.setOnClickListener(v -> listener.onTogglePlay());

        binding.btnNext.setOnClickListener(v -> {
            // The controls keep their left-to-right order; under the "he" locale, read from right
            // to left, the right-hand "next" button maps to previous and the left-hand one to next.
            if (prefs.getLocale().equals("he")) {
                listener.onPrevious();
            } else {
                listener.onNext();
            }
        });
        binding.btnPrevious.setOnClickListener(v -> {
            if (prefs.getLocale().equals("he")) {
                listener.onNext();
            } else {
                listener.onPrevious();
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for setProgress calls alike, so the elapsed label
                // follows the thumb while the user drags it.
                binding.tvCurrentTime.setText(audioHelper.milliSecondsToTimer(progress));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {isSeeking = true;}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // Only the final position is sent, once the finger lifts, so one drag produces a
                // single seek.
                listener.onSeekTo(seekBar.getProgress());
            }
        });
    }


    @Override
    public void onPlayerPlay(TrackObject item, int position) {
        // Redraws the whole track display, which also sets the pause icon; the position argument
        // is not used.
        setTrack(item);
    }

    @Override
    public void onPlayerPause() {
        setPlaying(false);
    }

    @Override
    public void onPlayerSeekTo(int position) {
        // Unlike onProgressChanged, this moves the thumb even during a drag or for a disabled
        // radio seekbar.
        binding.seekbar.setProgress(position);
    }

    @Override
    public void onPlayerDestroyed() {
        setPlaying(false);
    }

    @Override
    public void onBufferingStarted() {
        // The spinner takes the play button's place while buffering; onBufferingEnded and
        // synchronize swap them back.
        binding.progressBar.setVisibility(VISIBLE);
        binding.btnPlayPause.setVisibility(INVISIBLE);
    }

    @Override
    public void onBufferingEnded() {
        binding.progressBar.setVisibility(INVISIBLE);
        binding.btnPlayPause.setVisibility(VISIBLE);
    }

    /**
     * Player ticks are ignored while the user drags the seekbar, otherwise the thumb would jump
     * back under the finger before onStopTrackingTouch sends the chosen position; and while the
     * seekbar is disabled for radio, whose labels keep the infinity sign.
     */
    @Override
    public void onProgressChanged(int progress) {
        if(!isSeeking && binding.seekbar.isEnabled()){
            binding.seekbar.setProgress(progress);
            binding.tvCurrentTime.setText(audioHelper.milliSecondsToTimer(progress));
        }
    }

    public void synchronize(CheerleaderPlayer player){
        // setTrack shows the pause icon for any non-null track, so setPlaying runs afterwards to
        // match the player's real state; the spinner is reset because buffering state is not read
        // from the player.
        setTrack(player.getCurrentTrack());
        binding.progressBar.setVisibility(INVISIBLE);
        binding.btnPlayPause.setVisibility(VISIBLE);
        setPlaying(player.isPlaying());
    }

    public void setTrack(TrackObject item) {
        // Zero minutes and zero seconds run through the playback_view_time format, used to reset
        // the time labels.
        String timeFormatted = String.format(getResources().getString(R.string.playback_view_time), 0, 0);
        if (item == null) {
            binding.tvTrackName.setText("");
            setPlaying(false);
            binding.seekbar.setProgress(0);
            binding.tvCurrentTime.setText(timeFormatted);
            binding.tvTotalTime.setText(timeFormatted);
        } else {
            binding.tvTrackName.setText(item.getTitle());
            binding.tvAlbumTitle.setText(item.getAlbum());
            setPlaying(true);
            // The seekbar works in the same milliseconds that milliSecondsToTimer formats, so the
            // duration becomes its max and later progress ticks line up with it.
            binding.seekbar.setMax((int) item.getDuration());
            binding.tvCurrentTime.setText(timeFormatted);
            binding.tvTotalTime.setText(audioHelper.milliSecondsToTimer(item.getDuration()));

            // Slides the view back to its resting place if it was moved away, so a new track
            // brings it into view.
            if (MiniPlayerView.this.getTranslationY() != 0){
                MiniPlayerView.this.animate().translationY(0);
            }

            // Radio items have no fixed length, so seeking, shuffle and repeat are hidden or
            // disabled and both time labels show the infinity sign instead of a duration. Stations
            // carry the radio label of the app's language.
            if (item.getAlbum().toLowerCase().equals("radio")
                    || item.getAlbum().equals(getResources().getString(R.string.radio))) {
                binding.btnRepeat.setVisibility(GONE);
                binding.btnShuffle.setVisibility(GONE);
                binding.seekbar.setEnabled(false);
                binding.tvCurrentTime.setText("\u221E");
                binding.tvTotalTime.setText("\u221E");
            } else {
                // The same view is reused across tracks, so controls hidden for a radio item are
                // restored here.
                binding.btnRepeat.setVisibility(VISIBLE);
                binding.btnShuffle.setVisibility(VISIBLE);
                binding.seekbar.setEnabled(true);
            }
        }
    }

    /**
     * True shows the pause icon, meaning playback is running; false shows the play icon.
     */
    private void setPlaying(boolean enabled) {
        if (enabled) binding.btnPlayPause.setImageResource(R.drawable.ic_pause);
        else binding.btnPlayPause.setImageResource(R.drawable.ic_play);
    }
}
