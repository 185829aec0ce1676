/*
 * Binds TrackObject items to RecyclerView rows. onCreateViewHolder inflates a row, and its Holder
 * looks up the views once; onBindViewHolder then fills them for a position and attaches the click
 * handlers. Row and playlist-icon taps call back through OnTrackClickListener, while a heart tap
 * writes the track to TracksQueueDB from inside this adapter. The constructor's list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.sqlitedb.TracksQueueDB;

import java.util.ArrayList;

/**
 * RecyclerView adapter for a track list. Tapping a row or the playlist icon is forwarded to the
 * listener, and the heart button queues the row's track.
 */
public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.Holder> {

    /**
     * Read at tap time, so it must be set before the first row or playlist-icon tap.
     */
    private OnTrackClickListener listener;
    Context context;
    ArrayList<TrackObject> trackObjects;

    public TracksAdapter(Context context, ArrayList<TrackObject> trackObjects, FragmentTransaction transaction) {
        this.context = context;
        // Keeps the caller's list, not a copy; getItemCount and onBindViewHolder read it directly.
        this.trackObjects = trackObjects;
    }

    public void setOnTrackClickListener(OnTrackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_tracks, parent, false);

        return new Holder(convertView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final TrackObject trackObject = trackObjects.get(position);
        holder.name.setText(trackObject.getTitle());
        // thumburl and trackurl receive the raw URLs as text, while the artwork itself is loaded
        // by Glide below.
        holder.thumburl.setText(trackObject.getArtworkUrl());
        holder.trackurl.setText(trackObject.getLinkStream());
        // Handlers are set again on each bind, replacing those from the row's previous position,
        // and each one captures this position's trackObject.
        holder.itemView.setOnClickListener(view -> listener.onTrackClicked(trackObject));
        // A recycled row starts with the plain heart; the red one marks a tap on this row.
        holder.heart.setBackgroundResource(R.drawable.heart);
        holder.heart.setOnClickListener(view -> {
            Toast.makeText(context, R.string.added_to_queue, Toast.LENGTH_SHORT).show();
            holder.heart.setBackgroundResource(R.drawable.redheart);
            addtoqueue(trackObject);
        });
        holder.addtoplaylist.setOnClickListener(view -> listener.onAddToPlaylist(view, trackObject));
        // Loads the artwork at source size, falling back to placeholderimage; both callbacks
        // return false so Glide applies the drawable itself.
        Glide.with(context).load(trackObject.getArtworkUrl()).override(Target.SIZE_ORIGINAL).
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

    }

    @Override
    public int getItemCount() {
        return trackObjects.size();
    }

    /**
     * Static, so it holds no reference to the adapter; views are found once per inflated row and
     * reused across binds.
     */
    static class Holder extends RecyclerView.ViewHolder {

        TextView id;
        TextView name;
        TextView thumburl;
        TextView trackurl;
        ImageView image;
        ImageView addtoplaylist;
        ImageView heart;


        public Holder(View convertView) {
            super(convertView);
            id = (TextView) convertView.findViewById(R.id.id);
            image = (ImageView) convertView.findViewById(R.id.image);
            addtoplaylist = (ImageView) convertView.findViewById(R.id.addplaylist);
            heart = (ImageView) convertView.findViewById(R.id.heart);
            name = (TextView) convertView.findViewById(R.id.tvAlbumTitle);
            thumburl = (TextView) convertView.findViewById(R.id.thumburl);
            trackurl = (TextView) convertView.findViewById(R.id.trackurl);
        }
    }

    /**
     * Builds a new TracksQueueDB helper on each call and adds the track through it; tapping the
     * heart twice passes the same track to addTrack twice.
     */
    private void addtoqueue(TrackObject trackObject) {
        new TracksQueueDB(context, "", null, 1).addTrack(trackObject);
    }

    /**
     * onTrackClicked gets whole-row taps; onAddToPlaylist gets the playlist icon's view along with
     * the track.
     */
    public interface OnTrackClickListener {
        void onTrackClicked(TrackObject adapter);

        void onAddToPlaylist(View v, TrackObject object);
    }

}
