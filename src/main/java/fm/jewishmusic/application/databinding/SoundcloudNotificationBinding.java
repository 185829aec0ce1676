/*
 * Gives typed access to the six named views of the soundcloud_notification layout, whose root is a
 * LinearLayout: four image buttons and two text views. Both inflate overloads inflate that layout
 * and then call bind, which is also the entry point for a tree inflated elsewhere. bind searches
 * for the six IDs in order and builds an instance only when all are present. A caller holding an
 * instance can use any field without a null check.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class SoundcloudNotificationBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the tree, handed out by getRoot. bind's cast throws
     * ClassCastException if the layout's root is another type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The clear, next, play and previous controls are ImageButtons. A view of an incompatible
     * class under one of these IDs fails the cast in bind.
     */
    @NonNull
    public final ImageButton simpleSoundCloudNotificationClear;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationNext;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationPlay;

    @NonNull
    public final ImageButton simpleSoundCloudNotificationPrevious;

    /**
     * The subtitle and title fields are TextViews found under the matching underscored resource
     * IDs.
     */
    @NonNull
    public final TextView simpleSoundCloudNotificationSubtitle;

    @NonNull
    public final TextView simpleSoundCloudNotificationTitle;

    private SoundcloudNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton simpleSoundCloudNotificationClear,
            @NonNull ImageButton simpleSoundCloudNotificationNext,
            @NonNull ImageButton simpleSoundCloudNotificationPlay,
            @NonNull ImageButton simpleSoundCloudNotificationPrevious,
            @NonNull TextView simpleSoundCloudNotificationSubtitle,
            @NonNull TextView simpleSoundCloudNotificationTitle) {
        this.rootView = rootView;
        this.simpleSoundCloudNotificationClear = simpleSoundCloudNotificationClear;
        this.simpleSoundCloudNotificationNext = simpleSoundCloudNotificationNext;
        this.simpleSoundCloudNotificationPlay = simpleSoundCloudNotificationPlay;
        this.simpleSoundCloudNotificationPrevious = simpleSoundCloudNotificationPrevious;
        this.simpleSoundCloudNotificationSubtitle = simpleSoundCloudNotificationSubtitle;
        this.simpleSoundCloudNotificationTitle = simpleSoundCloudNotificationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundcloudNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps only default layout parameters until it is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundcloudNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument means the inflater only borrows a non-null parent to make layout
        // parameters. The root is then added explicitly when attachToParent is true, which throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.soundcloud_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundcloudNotificationBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this labeled block past the return, so control
        // reaches the throw below. id then holds the ID that failed. Lookups stop at the first
        // absence: if clear and next resolve but play does not, the exception names the play ID
        // and the previous, subtitle and title lookups never run.
        missingId: {
            id = R.id.simple_sound_cloud_notification_clear;
            ImageButton simpleSoundCloudNotificationClear = rootView.findViewById(id);
            if (simpleSoundCloudNotificationClear == null) {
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

            return new SoundcloudNotificationBinding((LinearLayout) rootView,
                    simpleSoundCloudNotificationClear, simpleSoundCloudNotificationNext,
                    simpleSoundCloudNotificationPlay, simpleSoundCloudNotificationPrevious,
                    simpleSoundCloudNotificationSubtitle, simpleSoundCloudNotificationTitle);
        }
        // getResourceName maps the numeric ID to its package:id/entry form so the message names
        // the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
