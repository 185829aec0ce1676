/*
 * Turns a list of SearchObject results into ListView rows. getView builds each row from the item
 * at its position: the id and title, an optional song title, a type label taken from a string
 * resource when one exists, and artwork loaded by Glide. Only rows whose type is "track", in any
 * letter case, show an options button. Its tap goes to the listener set through
 * setOnTrackClickListener, together with the row's SearchObject. The list passed in is kept by
 * reference and read on each call.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.SearchObject;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    Context context;
    ArrayList<SearchObject> arrayList;
    LayoutInflater inflater;
    /**
     * Read only when an options button is tapped, so it can be set after construction but must be
     * set before any such tap.
     */
    OnTrackClickListener listener;

    public SearchAdapter(Context context, ArrayList<SearchObject> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }


    public void setOnTrackClickListener(OnTrackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the SearchObject; the data is reached
        // through arrayList.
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
            // A fresh row is inflated on every call, so the convertView passed in is replaced and
            // each row gets its own Holder and click handler.
            convertView = inflater.inflate(R.layout.customview_search, parent, false);
            holder.id = (TextView) convertView.findViewById(R.id.id);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.tvAlbumTitle);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.trackTitle = (TextView) convertView.findViewById(R.id.tvTrackTitle);
            holder.btnOptions = (ImageView) convertView.findViewById(R.id.btn_add_to_playlist);
            convertView.setTag(holder);
            final SearchObject searchObject=arrayList.get(position);
            holder.id.setText(searchObject.getId());

            holder.name.setText(searchObject.getTitle());

            // A null song title hides the line with GONE, so the row closes up instead of leaving
            // a blank gap.
            if (searchObject.getSongTitle() != null) {
                holder.trackTitle.setText(searchObject.getSongTitle());
                holder.trackTitle.setVisibility(View.VISIBLE);
            } else
                holder.trackTitle.setVisibility(View.GONE);

            // description label is looked up as the "type_<type>" string resource
            int resId = context.getResources().
                    getIdentifier(
                            "type_" + searchObject.getType().toLowerCase(),
                            "string",
                            context.getPackageName()
                    );
            // If no "type_" string exists for the type, getIdentifier returns 0 and the type itself
            // is shown.
            holder.description.setText(resId != 0 ? context.getString(resId) : searchObject.getType());
            // The type is lowercased first, so "Track" or "TRACK" also show the button; any other
            // type hides it.
            if (searchObject.getType().toLowerCase().equals("track"))
                holder.btnOptions.setVisibility(View.VISIBLE);
            else
                holder.btnOptions.setVisibility(View.GONE);
            // The lambda captures this row's searchObject, so the listener gets the item the row
            // was built from.
            holder.btnOptions.setOnClickListener(v -> listener.onOptionsClicked(v,searchObject));
            // Glide loads the image at its source size rather than the ImageView's size and shows
            // placeholderimage if the load fails. Both callbacks return false, so Glide still sets
            // the result or error drawable itself.
            Glide.with(context).load(searchObject.getImage()).override(Target.SIZE_ORIGINAL).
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
            // Any failure while building the row is only logged, for example a position past the
            // end of the list. Whatever convertView holds at that point is returned.
            Log.d("error", "getView: ");
        }
        return convertView;

    }

    /**
     * Holds the row's views; it is stored as the row tag, but getView never reads it back.
     */
    class Holder {
        TextView id;
        ImageView image;
        TextView description;
        TextView trackTitle;
        TextView name;
        ImageView btnOptions;
    }

    public interface OnTrackClickListener {
        void onOptionsClicked(View v, SearchObject object);
    }
}
