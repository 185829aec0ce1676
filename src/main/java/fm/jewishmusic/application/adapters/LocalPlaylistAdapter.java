/*
 * Shows playlists by name and id, each row carrying an options button. A tap on that button goes
 * to a ClickListener together with that row's PlaylistProvider. The whole list is replaced through
 * updateAndNotifyDataSetChanged, and getItem returns the provider itself rather than its position.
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

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.PlaylistProvider;

import java.util.ArrayList;

public class LocalPlaylistAdapter extends BaseAdapter {

    private ArrayList<PlaylistProvider> arrayList;
    private LayoutInflater inflater;
    private Context context;
    private ClickListener listener;

    public LocalPlaylistAdapter(Context context, ArrayList<PlaylistProvider> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the given list object and redraws. The adapter keeps this reference, so later
     * changes to the same list show up on the next notify.
     */
    public void updateAndNotifyDataSetChanged(ArrayList<PlaylistProvider> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    /**
     * The button handler calls the listener without a null check, so this must be called before
     * any options button is tapped.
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
            final Holder holder = new Holder();
            // A new row is inflated on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.customview_local_playlist, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);
            holder.btnOptions = convertView.findViewById(R.id.btn_options);
            convertView.setTag(holder);

            PlaylistProvider current = arrayList.get(position);
            holder.name.setText(current.getName());
            holder.id.setText(current.getId());

            // The lambda captures this row's provider, so the callback receives the tapped
            // playlist even though no position is passed.
            holder.btnOptions.setOnClickListener(v -> listener.onOptionsClicked(v, current));
        } catch (Exception e) {
            Log.d("error", "getView: ", e);
        }
        return convertView;
    }

    class Holder {
        TextView id;
        TextView name;
        ImageView btnOptions;
    }

    public interface ClickListener {
        void onOptionsClicked(View v, PlaylistProvider provider);
    }
}
