/*
 * Gives typed access to the fifteen named views of the settingsfragment layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the tree to bind, and callers
 * can also call bind on a tree they inflated themselves. bind resolves each ID in a fixed order
 * and calls the private constructor only after all are found. Every public field of a returned
 * instance is therefore non-null, and one missing view aborts the whole binding with an exception.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class SettingsfragmentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind casts the incoming view to RelativeLayout, so
     * a different root type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView general;

    /**
     * Typed as plain View, so bind accepts any widget carrying this ID. The same holds for l2, l3,
     * l5 and l6.
     */
    @NonNull
    public final View l1;

    @NonNull
    public final View l2;

    @NonNull
    public final View l3;

    @NonNull
    public final View l5;

    @NonNull
    public final View l6;

    @NonNull
    public final ImageView menu;

    /**
     * Typed as Switch. If the view under this ID is not a Switch, the assignment in bind fails
     * with ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public final Switch notifications;

    @NonNull
    public final TextView other;

    @NonNull
    public final RelativeLayout topbar;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvSelectLanguage;

    private SettingsfragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView general,
            @NonNull View l1, @NonNull View l2, @NonNull View l3, @NonNull View l5, @NonNull View l6,
            @NonNull ImageView menu, @NonNull Switch notifications, @NonNull TextView other,
            @NonNull RelativeLayout topbar, @NonNull TextView tvAbout, @NonNull TextView tvContactUs,
            @NonNull TextView tvPrivacy, @NonNull TextView tvRate, @NonNull TextView tvSelectLanguage) {
        this.rootView = rootView;
        this.general = general;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.l5 = l5;
        this.l6 = l6;
        this.menu = menu;
        this.notifications = notifications;
        this.other = other;
        this.topbar = topbar;
        this.tvAbout = tvAbout;
        this.tvContactUs = tvContactUs;
        this.tvPrivacy = tvPrivacy;
        this.tvRate = tvRate;
        this.tvSelectLanguage = tvSelectLanguage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless overload gives the root no container layout parameters until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets a non-null parent supply layout parameters without attaching.
        // Attaching happens only below when asked, and asking with a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.settingsfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsfragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this labeled block and skips the return,
        // landing on the throw after it. id keeps the ID being tried, so only the first absent
        // view in this order is reported. For example, if general is found but l1 is not, the loop
        // stops at l1 and its name appears in the message.
        missingId: {
            id = R.id.general;
            TextView general = rootView.findViewById(id);
            if (general == null) {
                break missingId;
            }

            id = R.id.l1;
            View l1 = rootView.findViewById(id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.l2;
            View l2 = rootView.findViewById(id);
            if (l2 == null) {
                break missingId;
            }

            id = R.id.l3;
            View l3 = rootView.findViewById(id);
            if (l3 == null) {
                break missingId;
            }

            id = R.id.l5;
            View l5 = rootView.findViewById(id);
            if (l5 == null) {
                break missingId;
            }

            id = R.id.l6;
            View l6 = rootView.findViewById(id);
            if (l6 == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.notifications;
            Switch notifications = rootView.findViewById(id);
            if (notifications == null) {
                break missingId;
            }

            id = R.id.other;
            TextView other = rootView.findViewById(id);
            if (other == null) {
                break missingId;
            }

            id = R.id.topbar;
            RelativeLayout topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvAbout;
            TextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tvContactUs;
            TextView tvContactUs = rootView.findViewById(id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = rootView.findViewById(id);
            if (tvRate == null) {
                break missingId;
            }

            // The resource entry is tv_select_language while the field is tvSelectLanguage. An
            // error for this view shows the underscored name.
            id = R.id.tv_select_language;
            TextView tvSelectLanguage = rootView.findViewById(id);
            if (tvSelectLanguage == null) {
                break missingId;
            }

            return new SettingsfragmentBinding((RelativeLayout) rootView, general, l1, l2, l3, l5, l6,
                    menu, notifications, other, topbar, tvAbout, tvContactUs, tvPrivacy, tvRate,
                    tvSelectLanguage);
        }
        // The integer ID is converted to its package:id/entry name, and that name is appended to
        // the message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
