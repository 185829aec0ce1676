/*
 * Lists recent albums with title, id, description and cover image, and filters them by title.
 * getView fills a customview_recentalbums row from the RecentAlbumsProvider at that position and
 * loads the cover with Glide. getFilter keeps the caller's list as originalvalue on its first run.
 * For each query it then publishes either that list or the case-insensitive title matches into
 * arrayList.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;

import java.util.ArrayList;
import java.util.List;

public class RecentAlbumsAdapter extends BaseAdapter implements Filterable {

    FragmentTransaction transaction;
    Context context;
    /**
     * Rows currently shown; each filter result replaces this reference, so getCount and getView
     * follow the latest query.
     */
    ArrayList<RecentAlbumsProvider> arrayList;
    ArrayList<String> urls;
    ArrayList<Bitmap> allbitmaps;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LayoutInflater inflater;
    /**
     * Null until the first filter run, then the caller's full list, which every later query
     * searches.
     */
    ArrayList<RecentAlbumsProvider> originalvalue;


    /**
     * Keeps the caller's list object itself, so albums added to it show up after
     * notifyDataSetChanged.
     */
    public RecentAlbumsAdapter(Context context, ArrayList<RecentAlbumsProvider> arrayList) {


        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        allbitmaps = new ArrayList<>();
        urls = new ArrayList<>();
        this.transaction = transaction;


    }

    @Override
    public int getCount() {


        return arrayList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the album; callers read the album from their
     * own list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated on every call rather than reusing convertView; any exception while
     * binding is logged and the row is returned as filled so far.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final Holder holder = new Holder();
            convertView = inflater.inflate(R.layout.customview_recentalbums, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.image = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);
            holder.description = convertView.findViewById(R.id.description);
            convertView.setTag(holder);
            RecentAlbumsProvider current = arrayList.get(position);
            holder.name.setText(current.getTitle());
            holder.id.setText(current.getId());
            // The description is only displayed; the filter below matches on the title alone.
            holder.description.setText(current.getDescription());

            // Loads the cover at its original pixel size, with the placeholder drawable shown if
            // loading fails.
            Glide.with(context).load(current.getUrl()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.placeholderimage)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide set the error drawable or
                        // the loaded image as usual.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.image);


        } catch (Exception e) {
            Log.d("error", "getView: ");
        }
        return convertView;
    }


    class Holder {

        TextView id;
        ImageView image;
        TextView name;
        TextView description;
    }


    public Filter getFilter() {
        return new Filter() {
            // The first call keeps the caller's full list in originalvalue, so later queries search
            // every page loaded so far, and an empty query shows them all.
            protected Filter.FilterResults performFiltering(CharSequence search) {
                Filter.FilterResults results = new Filter.FilterResults();
                List<RecentAlbumsProvider> filter = new ArrayList<>();
                if (originalvalue == null) {
                    // This is the same object as the caller's list, not a copy, so albums the
                    // caller appends to that list are included in later searches.
                    originalvalue = arrayList;
                }
                // An empty or null query restores the whole list held in originalvalue.
                if (search == null || search.length() == 0) {
                    results.count = originalvalue.size();
                    results.values = originalvalue;
                    return results;
                } else {
                    // Lower-casing makes the match ignore case: the query "Live" becomes "live"
                    // and matches a title "Live in Concert", which is lowered to "live in
                    // concert".
                    search = search.toString().toLowerCase();
                    for (int i = 0; i < originalvalue.size(); i++) {
                        RecentAlbumsProvider provider = originalvalue.get(i);
                        if (provider.getTitle().toLowerCase().contains(search.toString())) {
                            filter.add(provider);
                        }
                    }
                    results.count = filter.size();
                    results.values = filter;
                    return results;
                }
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterresults) {
                // After this, arrayList is either originalvalue itself or a new list of matches.
                // The cast holds because both are ArrayLists.
                arrayList = (ArrayList) filterresults.values;
                notifyDataSetChanged();
            }
        };
    }
}
