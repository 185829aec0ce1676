/*
 * Supplies artist rows to a list view and filters them by name. getView builds each row from the
 * ArtistProvider at that position, filling the name and id texts and loading the artist picture
 * with Glide, which shows a placeholder drawable when loading fails. getFilter sets the full list
 * aside on its first run. For each query it then publishes either that full list or the
 * case-insensitive name matches into arrayList, which getCount and getView read.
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
import fm.jewishmusic.application.dataproviders.ArtistProvider;

import java.util.ArrayList;
import java.util.List;

public class ArtistAdapter extends BaseAdapter implements Filterable {

    FragmentTransaction transaction;
    Context context;
    /**
     * Rows currently shown; each filter result replaces this reference, so getCount and getView
     * always follow the latest query.
     */
    ArrayList<ArtistProvider> arrayList;
    ArrayList<String> urls;
    ArrayList<Bitmap> allbitmaps;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LayoutInflater inflater;
    /**
     * Null until the first filter run, then the same list object the caller passed in; every later
     * query searches this list, not arrayList.
     */
    ArrayList<ArtistProvider> originalvalue;


    /**
     * Keeps the caller's list object itself, so artists the caller adds to it appear once
     * notifyDataSetChanged is called.
     */
    public ArtistAdapter(Context context, ArrayList<ArtistProvider> arrayList) {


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
     * Returns the position, not the artist; callers must read arrayList themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so the holder stored as the
     * tag is never read back here. Any exception while binding is logged and the row is returned
     * as filled so far.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final Holder holder = new Holder();
            convertView = inflater.inflate(R.layout.customview_artist, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.image = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);
            convertView.setTag(holder);
            ArtistProvider current = arrayList.get(position);
            holder.name.setText(current.getName());
            holder.id.setText(current.getId());

            // SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than the
            // ImageView's size; on failure the placeholderimage drawable is shown instead.
            Glide.with(context).load(current.getUrl()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.placeholderimage)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide's normal handling in
                        // place: the error drawable is set on failure, and the loaded image is set
                        // on the view on success.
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
    }


    public Filter getFilter() {
        return new Filter() {
            // The first call keeps the caller's full list in originalvalue, so later queries search
            // every page loaded so far, and an empty query shows them all.
            protected Filter.FilterResults performFiltering(CharSequence search) {
                Filter.FilterResults results = new Filter.FilterResults();
                List<ArtistProvider> filter = new ArrayList<>();
                if (originalvalue == null) {
                    originalvalue = arrayList;
                }
                // An empty or null query restores every artist loaded so far.
                if (search == null || search.length() == 0) {
                    results.count = originalvalue.size();
                    results.values = originalvalue;
                    return results;
                } else {
                    // Both the query and each name are lower-cased, so the match ignores case: a
                    // query "NIG" becomes "nig" and matches a name "Nigun Choir", which is lowered
                    // to "nigun choir".
                    search = search.toString().toLowerCase();
                    for (int i = 0; i < originalvalue.size(); i++) {
                        ArtistProvider provider = originalvalue.get(i);
                        if (provider.getName().toLowerCase().contains(search.toString())) {
                            filter.add(provider);
                        }
                    }
                    results.count = filter.size();
                    results.values = filter;
                    return results;
                }
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterresults) {
                // Afterwards arrayList is either originalvalue itself or a new list of matches,
                // while originalvalue still holds the full set for the next query. The cast holds
                // because both kinds of value are ArrayLists.
                arrayList = (ArrayList) filterresults.values;
                notifyDataSetChanged();
            }
        };
    }
}
