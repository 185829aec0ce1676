/*
 * Gives typed access to the seven named views of the soundcloud_notification_expanded layout,
 * whose root is a FrameLayout. Six of its IDs are the same clear, next, play, previous, subtitle
 * and title IDs that SoundcloudNotificationBinding looks up. The extra one is an ImageView for the
 * expanded thumbnail. Both inflate overloads route through bind, which resolves every ID before
 * the private constructor runs, so an instance is either fully populated or never created. getRoot
 * returns the FrameLayout.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class SoundcloudNotificationExpandedBinding implements ViewBinding {
    /**
     * Held privately and exposed by getRoot. bind casts the incoming root to FrameLayout, so
     * inflating a layout with another root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationClear;

    /**
     * This thumbnail is the only view this class requires that SoundcloudNotificationBinding does
     * not. A tree built from the compact layout fails bind here unless it also contains this ID.
     */
    @NonNull
    public final ImageView simpleSoundCloudNotificationExpandedThumbnail;

    /**
     * The next, play and previous controls are ImageButtons, like clear above.
     */
    @NonNull
    public final ImageButton simpleSoundCloudNotificationNext;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationPlay;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationPrevious;

    /**
     * The subtitle and title text views share their resource IDs with the compact notification
     * binding.
     */
    @NonNull
    public final TextView simpleSoundCloudNotificationSubtitle;

    @NonNull
    public final TextView simpleSoundCloudNotificationTitle;

    private SoundcloudNotificationExpandedBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton simpleSoundCloudNotificationClear,
            @NonNull ImageView simpleSoundCloudNotificationExpandedThumbnail,
            @NonNull ImageButton simpleSoundCloudNotificationNext,
            @NonNull ImageButton simpleSoundCloudNotificationPlay,
            @NonNull ImageButton simpleSoundCloudNotificationPrevious,
            @NonNull TextView simpleSoundCloudNotificationSubtitle,
            @NonNull TextView simpleSoundCloudNotificationTitle) {
        this.rootView = rootView;
        this.simpleSoundCloudNotificationClear = simpleSoundCloudNotificationClear;
        this.simpleSoundCloudNotificationExpandedThumbnail = simpleSoundCloudNotificationExpandedThumbnail;
        this.simpleSoundCloudNotificationNext = simpleSoundCloudNotificationNext;
        this.simpleSoundCloudNotificationPlay = simpleSoundCloudNotificationPlay;
        this.simpleSoundCloudNotificationPrevious = simpleSoundCloudNotificationPrevious;
        this.simpleSoundCloudNotificationSubtitle = simpleSoundCloudNotificationSubtitle;
        this.simpleSoundCloudNotificationTitle = simpleSoundCloudNotificationTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundcloudNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout parameters at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundcloudNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, is passed only to derive layout parameters. Attaching is done
        // separately below, and a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.soundcloud_notification_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundcloudNotificationExpandedBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run inside this labeled block, and a null result breaks straight to the throw
        // below with id still set to the failing ID. Order matters for the report: in a tree that
        // has clear but lacks the expanded thumbnail, the error names the thumbnail ID and nothing
        // after it is looked up.
        missingId: {
            id = R.id.simple_sound_cloud_notification_clear;
            ImageButton simpleSoundCloudNotificationClear = rootView.findViewById(id);
            if (simpleSoundCloudNotificationClear == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_expanded_thumbnail;
            ImageView simpleSoundCloudNotificationExpandedThumbnail = rootView.findViewById(id);
            if (simpleSoundCloudNotificationExpandedThumbnail == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_next;
            ImageButton simpleSoundCloudNotificationNext = rootView.findViewById(id);
            if (simpleSoundCloudNotificationNext == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_play;
            ImageButton simpleSoundCloudNotificationPlay = rootView.findViewById(id);
            if (simpleSoundCloudNotificationPlay == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_previous;
            ImageButton simpleSoundCloudNotificationPrevious = rootView.findViewById(id);
            if (simpleSoundCloudNotificationPrevious == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_subtitle;
            TextView simpleSoundCloudNotificationSubtitle = rootView.findViewById(id);
            if (simpleSoundCloudNotificationSubtitle == null) {
                break missingId;
            }

            id = R.id.simple_sound_cloud_notification_title;
            TextView simpleSoundCloudNotificationTitle = rootView.findViewById(id);
            if (simpleSoundCloudNotificationTitle == null) {
                break missingId;
            }

            return new SoundcloudNotificationExpandedBinding((FrameLayout) rootView,
                    simpleSoundCloudNotificationClear, simpleSoundCloudNotificationExpandedThumbnail,
                    simpleSoundCloudNotificationNext, simpleSoundCloudNotificationPlay,
                    simpleSoundCloudNotificationPrevious, simpleSoundCloudNotificationSubtitle,
                    simpleSoundCloudNotificationTitle);
        }
        // The failing integer ID becomes its full package:id/entry name, which is joined onto the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
