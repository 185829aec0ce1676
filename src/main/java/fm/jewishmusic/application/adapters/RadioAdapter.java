/*
 * Lists radio items as rows with a title, an id and an image loaded by Glide, reading them from
 * RadioItem objects. It offers no filtering or click handling. getItem and getItemId both return
 * the position, so callers look up the RadioItem in their own list.
 */
package fm.jewishmusic.application.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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
import fm.jewishmusic.application.miniplayer.RadioItem;

import java.util.ArrayList;

public class RadioAdapter extends BaseAdapter {

    Context context;
    ArrayList<RadioItem> arrayList;
    ArrayList<String> urls;
    ArrayList<Bitmap> allbitmaps;

    /**
     * Stores the caller's list object; getCount and getView read it on every call, so the caller's
     * changes to it appear after notifyDataSetChanged.
     */
    public RadioAdapter(Context context, ArrayList<RadioItem> arrayList) {


        this.context = context;
        this.arrayList = arrayList;
        allbitmaps = new ArrayList<>();
        urls = new ArrayList<>();


    }

    @Override
    public int getCount() {


        return arrayList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the RadioItem.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row from the parent's context on each call, ignoring convertView; any
     * exception while binding is logged and the row is returned as filled so far.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            final Holder holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_radio, parent, false);
            holder.id = convertView.findViewById(R.id.id);
            holder.image = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.tvAlbumTitle);
            convertView.setTag(holder);
            RadioItem current = arrayList.get(position);
            holder.name.setText(current.getTitle());
            holder.id.setText(current.getId());

            // Requests the image at its own pixel size rather than the ImageView's, with the
            // placeholder drawable shown on failure.
            Glide.with(context).load(current.getImage()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.drawable.placeholderimage)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide's own handling in
                        // place, so the error drawable or the loaded image is still set on the
                        // view.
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

}
