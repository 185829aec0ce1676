/*
 * Gives typed access to the twelve named views of the status_bar layout, whose root is a
 * LinearLayout. The layout holds text views for the album name, the track name and the current and
 * total times, five image controls, a seek bar and two relative layouts. The inflate overloads
 * inflate the layout and call bind, which callers may also use on an existing tree. bind resolves
 * every ID in a fixed order before calling the private constructor, so all fields of an instance
 * are non-null, and any absent view aborts with an exception.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class StatusBarBinding implements ViewBinding {
    /**
     * Exposed through getRoot. The cast in bind requires the layout's root to be a LinearLayout
     * and throws ClassCastException otherwise.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumname;

    /**
     * The next, play/pause, previous, repeat and shuffle controls are typed ImageView, so any
     * ImageView subclass under these IDs passes bind.
     */
    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnPlayPause;

    @NonNull
    public final ImageView btnPrevious;

    @NonNull
    public final ImageView btnRepeat;

    @NonNull
    public final ImageView btnShuffle;

    @NonNull
    public final RelativeLayout controls;

    @NonNull
    public final RelativeLayout playerview;

    /**
     * Typed SeekBar. A view of another class under this ID fails the cast in bind rather than
     * being reported as missing.
     */
    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvTrackName;

    private StatusBarBinding(@NonNull LinearLayout rootView, @NonNull TextView albumname,
            @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrevious,
            @NonNull ImageView btnRepeat, @NonNull ImageView btnShuffle,
            @NonNull RelativeLayout controls, @NonNull RelativeLayout playerview,
            @NonNull SeekBar seekbar, @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime,
            @NonNull TextView tvTrackName) {
        this.rootView = rootView;
        this.albumname = albumname;
        this.btnNext = btnNext;
        this.btnPlayPause = btnPlayPause;
        this.btnPrevious = btnPrevious;
        this.btnRepeat = btnRepeat;
        this.btnShuffle = btnShuffle;
        this.controls = controls;
        this.playerview = playerview;
        this.seekbar = seekbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvTrackName = tvTrackName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root without container layout parameters until it
        // is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent provide layout parameters without attaching.
        // Attachment happens only on request below, and requesting it with a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.status_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBarBinding bind(@NonNull View rootView) {
        int id;
        // A null from any of these lookups breaks out of the labeled block, skipping the return
        // and reaching the throw with id set to the ID that failed. Only the first gap in this
        // order is reported: if albumname through btnShuffle resolve but controls does not, the
        // message names controls and the remaining six lookups are skipped.
        missingId: {
            id = R.id.albumname;
            TextView albumname = rootView.findViewById(id);
            if (albumname == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPlayPause;
            ImageView btnPlayPause = rootView.findViewById(id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            ImageView btnPrevious = rootView.findViewById(id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.btnRepeat;
            ImageView btnRepeat = rootView.findViewById(id);
            if (btnRepeat == null) {
                break missingId;
            }

            id = R.id.btnShuffle;
            ImageView btnShuffle = rootView.findViewById(id);
            if (btnShuffle == null) {
                break missingId;
            }

            id = R.id.controls;
            RelativeLayout controls = rootView.findViewById(id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.playerview;
            RelativeLayout playerview = rootView.findViewById(id);
            if (playerview == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = rootView.findViewById(id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tvTotalTime;
            TextView tvTotalTime = rootView.findViewById(id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.tvTrackName;
            TextView tvTrackName = rootView.findViewById(id);
            if (tvTrackName == null) {
                break missingId;
            }

            return new StatusBarBinding((LinearLayout) rootView, albumname, btnNext, btnPlayPause,
                    btnPrevious, btnRepeat, btnShuffle, controls, playerview, seekbar, tvCurrentTime,
                    tvTotalTime, tvTrackName);
        }
        // The numeric ID is turned into its package:id/entry resource name so the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
