/*
 * Lists genres by name and id in a list view and filters them by name. getView inflates a
 * customview_genres row and fills two text views from the GenresProvider at that position.
 * getFilter takes a snapshot of the rows on its first run. It then publishes either the snapshot
 * or the case-insensitive name matches into arrayList, which getCount and getView read.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.GenresProvider;

import java.util.ArrayList;
import java.util.List;

public class GenresAdapter extends BaseAdapter implements Filterable {

    FragmentTransaction transaction;
    Context context;
    ArrayList<GenresProvider> arrayList;
    ArrayList<String> urls;
    ArrayList<Bitmap> allbitmaps;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LayoutInflater inflater;
    ArrayList<GenresProvider> originalvalue;

    /**
     * No inflater is stored here; getView obtains one from the parent view's context on each call.
     */
    public GenresAdapter(Context context, ArrayList<GenresProvider> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        allbitmaps = new ArrayList<>();
        urls = new ArrayList<>();
        this.transaction = transaction;
    }

    @Override
    public int getCount() {


        return arrayList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on each call, ignoring convertView. Exceptions while binding are logged
     * with their stack trace, and the row is returned as filled so far.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final Holder holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_genres, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);


            convertView.setTag(holder);

            GenresProvider current = arrayList.get(position);
            holder.name.setText(current.getName());
            holder.id.setText(current.getId());


        } catch (Exception e) {
            Log.d("error", "getView: ", e);
        }
        return convertView;
    }


    class Holder {
        TextView id;
        TextView name;


    }


    public Filter getFilter() {
        return new Filter() {
            protected Filter.FilterResults performFiltering(CharSequence search) {
                Filter.FilterResults results = new Filter.FilterResults();
                List<GenresProvider> filter = new ArrayList<>();
                if (originalvalue == null) {
                    // Unlike the artist and album adapters, this takes a copy, so genres the
                    // caller adds to its list after the first filter run are neither searched nor
                    // restored by an empty query.
                    originalvalue = new ArrayList<>(arrayList);
                }
                // An empty or null query publishes the whole snapshot; both branches fall through
                // to the single return below.
                if (search == null || search.length() == 0) {
                    results.count = originalvalue.size();
                    results.values = originalvalue;

                } else {
                    // Lower-casing makes the match ignore case: the query "CHAS" becomes "chas"
                    // and matches a genre named "Chassidic", which is lowered to "chassidic".
                    search = search.toString().toLowerCase();
                    for (int i = 0; i < originalvalue.size(); i++) {
                        GenresProvider provider = originalvalue.get(i);
                        if (provider.getName().toLowerCase().contains(search.toString())) {
                            filter.add(provider);
                        }
                    }
                    results.count = filter.size();
                    results.values = filter;
                }
                return results;
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterresults) {
                // The cast holds because both the snapshot and the list of matches are ArrayLists;
                // the rows are then redrawn from the new list.
                arrayList = (ArrayList) filterresults.values;
                notifyDataSetChanged();
            }
        };
    }
}
