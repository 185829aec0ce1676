/*
 * Shows a filterable list of TorahShiurimProvider entries as ListView rows, each with name, id,
 * description and an image loaded by Glide. getView reads from arrayList, which starts as the list
 * given to the constructor. The Filter from getFilter copies that list the first time it runs and
 * from then on always matches against the copy. It replaces arrayList with the matching subset and
 * notifies the view. Matching is a case-insensitive substring test on the name.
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
import fm.jewishmusic.application.dataproviders.TorahShiurimProvider;

import java.util.ArrayList;
import java.util.List;

public class TorahAdapter extends BaseAdapter implements Filterable {

    /**
     * Unfiltered snapshot: null until the first filter run, then the source for every later
     * filter.
     */
    ArrayList<TorahShiurimProvider> originalvalue;
    Context context;
    /**
     * The entries currently shown; each filter result replaces it, so it may be a subset of the
     * constructor's list.
     */
    ArrayList<TorahShiurimProvider> arrayList;
    LayoutInflater inflater;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    FragmentTransaction transaction;
    ArrayList<String> urls;
    ArrayList<Bitmap> allbitmaps;

    public TorahAdapter(Context context, ArrayList<TorahShiurimProvider> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        this.allbitmaps = new ArrayList<>();
        this.urls = new ArrayList<>();
        this.transaction = transaction;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            Holder holder = new Holder();
            // Inflates with the parent's context and builds a new row on each call; the passed
            // convertView is not reused.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_torah, parent, false);
            holder.id = (TextView) convertView.findViewById(R.id.id);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.tvAlbumTitle);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(holder);
            final TorahShiurimProvider dataProvider = arrayList.get(position);
            holder.name.setText(
                    dataProvider.getName());
            holder.id.setText(
                    dataProvider.getId());
            holder.description.setText(
                    dataProvider.getDescription());
            // Loads the image at source size, with placeholderimage on failure; returning false
            // from both callbacks leaves Glide's normal handling in place.
            Glide.with(context).load(dataProvider.getUrl()).override(Target.SIZE_ORIGINAL).
                    error(R.drawable.placeholderimage).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource
                        , boolean b) {
                    return false;
                }
            }).into(holder.image);


        } catch (Exception e) {
            // Failures are logged with the exception, and the row is returned in whatever state it
            // reached.
            Log.d("error", "getView: ", e);
        }
        return convertView;

    }


    @Override
    public Filter getFilter() {
        // A new Filter is made on each call, but all of them share originalvalue and arrayList
        // through the adapter.
        return new Filter() {

            // Runs on the Filter's worker thread; publishResults then runs on the main thread.
            @Override
            protected FilterResults performFiltering(CharSequence cons) {
                FilterResults results = new FilterResults();
                List<TorahShiurimProvider> tempResults = new ArrayList<TorahShiurimProvider>();
                // keeps the unfiltered data in originalvalue
                if (originalvalue == null) {
                    // Copying here keeps later filters from seeing arrayList shrink; the copy
                    // holds the list as it was at the first filter run.
                    originalvalue = new ArrayList<>(arrayList);
                }

                // A null or empty query restores every entry: values points at originalvalue
                // itself, so after publishing, arrayList and originalvalue are the same list.
                if (cons == null || cons.length() == 0) {

                    results.count = originalvalue.size();
                    results.values = originalvalue;
                } else {

                    // Example: the query "NOACH" becomes "noach"; with names "Parsha Noach" and
                    // "Daf Yomi", only the first is kept and count is 1.
                    cons = cons.toString().toLowerCase();
                    for (int i = 0; i < originalvalue.size(); i++) {
                        TorahShiurimProvider value = originalvalue.get(i);
                        if (value.getName().toLowerCase().contains(cons.toString())) {
                            tempResults.add(value);
                        }
                    }
                    results.count = tempResults.size();
                    results.values = tempResults;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches of performFiltering store an ArrayList, so the unchecked cast
                // holds.
                arrayList = (ArrayList<TorahShiurimProvider>) results.values; // has the filtered data
                notifyDataSetChanged();
            }

        };
    }

    /**
     * Row view references; stored as the tag and not read back here.
     */
    class Holder {
        TextView id;
        ImageView image;
        TextView description;
        TextView name;
    }

}
