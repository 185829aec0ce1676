/*
 * Shows the tracks of a playlist. Each row has a Glide-loaded thumbnail, the track title and an
 * options button that reports the tapped track to a ClickListener. The track list can be replaced
 * with updateAndNotifyDataSetChanged, and getItem returns the track at the given position.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {

    private ArrayList<PlaylistTrackProvider> arrayList;
    private LayoutInflater inflater;
    private Context context;
    private ClickListener listener;

    public PlaylistAdapter(Context context, ArrayList<PlaylistTrackProvider> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list object and redraws; later edits to that same list appear on the next
     * notify.
     */
    public void updateAndNotifyDataSetChanged(ArrayList<PlaylistTrackProvider> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    /**
     * Must be set before any options button is tapped, because the button handler calls the
     * listener without a null check.
     */
    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // The track is read first, so an out-of-range position throws before anything is
            // inflated; the catch then logs it and returns the convertView that was passed in,
            // unchanged.
            final PlaylistTrackProvider current = arrayList.get(position);
            final Holder holder = new Holder();
            convertView = inflater.inflate(R.layout.customview_playlist_track, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);
            holder.image = convertView.findViewById(R.id.image);
            // Loads the thumbnail at its original pixel size and shows the placeholder drawable on
            // failure; no request listener is attached here.
            Glide.with(context).load(current.getThumburl()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.placeholderimage).into(holder.image);
            holder.btnOptions = convertView.findViewById(R.id.btn_options);
            convertView.setTag(holder);

            holder.name.setText(current.getTitle());

            // The lambda captures this row's track, so the callback gets the tapped track without
            // needing a position.
            holder.btnOptions.setOnClickListener(v -> listener.onOptionsClicked(v, current));
        } catch (Exception e) {
            Log.d("error", "getView: ", e);
        }
        return convertView;
    }

    class Holder {
        TextView id;
        ImageView image;
        TextView name;
        ImageView btnOptions;
    }

    public interface ClickListener {
        void onOptionsClicked(View v, PlaylistTrackProvider provider);
    }

}
