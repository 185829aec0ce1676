/*
 * Gives typed access to the eight named views of the recentfragment layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and callers that already hold an inflated tree
 * can call bind directly. bind looks up each view before the private constructor runs, so a
 * returned instance never holds a null field. getRoot hands back the top view for placing in a
 * container.
 */
package fm.jewishmusic.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fm.jewishmusic.application.R;

public final class RecentfragmentBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts the given view to LinearLayout, so a layout rooted in any other
     * type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backimg1;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final EditText search;

    @NonNull
    public final ImageView searching;

    @NonNull
    public final RelativeLayout searchlayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout topbar;

    private RecentfragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backimg1,
            @NonNull ListView listView, @NonNull ImageView menu,
            @NonNull EditText search, @NonNull ImageView searching, @NonNull RelativeLayout searchlayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout topbar) {
        this.rootView = rootView;
        this.backimg1 = backimg1;
        this.listView = listView;
        this.menu = menu;
        this.search = search;
        this.searching = searching;
        this.searchlayout = searchlayout;
        this.swipeRefresh = swipeRefresh;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentfragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout parameters for the root,
        // while attaching stays under this method's control. If attachToParent is true and parent
        // is null, the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.recentfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentfragmentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks past the return to the throw below. id still holds the last ID
        // tried, so the message names the absent view. Lookups run in this order, so only the
        // first missing view is reported: with backimg1 and listView present but menu absent, the
        // message ends in the resource name of menu.
        missingId: {
            id = R.id.backimg1;
            ImageView backimg1 = rootView.findViewById(id);
            if (backimg1 == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.search;
            EditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searching;
            ImageView searching = rootView.findViewById(id);
            if (searching == null) {
                break missingId;
            }

            id = R.id.searchlayout;
            RelativeLayout searchlayout = rootView.findViewById(id);
            if (searchlayout == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.topbar;
            RelativeLayout topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            return new RecentfragmentBinding((LinearLayout) rootView, backimg1, listView, menu,
                    search, searching, searchlayout, swipeRefresh, topbar);
        }
        // getResourceName expands the integer ID to a full name of the form package:id/entry,
        // which the exception text then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
