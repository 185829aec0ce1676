/*
 * Wraps the soundcloud_notification_icon layout, whose root is itself the ImageView used as the
 * thumbnail. Both the root field and the thumbnail field point at that one view, and bind casts
 * the root instead of searching by ID.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class SoundcloudNotificationIconBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView simpleSoundCloudNotificationThumbnail;

    private SoundcloudNotificationIconBinding(@NonNull ImageView rootView,
            @NonNull ImageView simpleSoundCloudNotificationThumbnail) {
        this.rootView = rootView;
        this.simpleSoundCloudNotificationThumbnail = simpleSoundCloudNotificationThumbnail;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundcloudNotificationIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundcloudNotificationIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.soundcloud_notification_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundcloudNotificationIconBinding bind(@NonNull View rootView) {
        // The only check bind makes is this explicit null test, which throws NullPointerException.
        // There is no missing-ID path because no child is looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the thumbnail, so this cast throws ClassCastException if the inflated root
        // is not an ImageView.
        ImageView simpleSoundCloudNotificationThumbnail = (ImageView) rootView;

        return new SoundcloudNotificationIconBinding((ImageView) rootView,
                simpleSoundCloudNotificationThumbnail);
    }
}
