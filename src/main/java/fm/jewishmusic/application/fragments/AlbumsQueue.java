/*
 * Fragment that lists the albums saved in AlbumQueueDB, with a search box that filters the list as
 * the user types. Rows are read once, when the view is created, so albums saved later appear only
 * after the view is rebuilt. Filtering goes through the adapter's Filter and does not query the
 * database again.
 */
package fm.jewishmusic.application.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.RecentAlbumsAdapter;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.sqlitedb.AlbumQueueDB;

import java.util.ArrayList;

public class AlbumsQueue extends Fragment {

    ListView listView;
    RecentAlbumsAdapter adapter;
    ImageView menu;
    ArrayList<RecentAlbumsProvider> arrayList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from the fragment's
        // container.
        View v = inflater.inflate(R.layout.albumqueue,null,false);
        listView = (ListView)v.findViewById(R.id.lvTrackList);
        arrayList= new ArrayList<>();
        AlbumQueueDB db = new AlbumQueueDB(getActivity(), "",null,1);

        // Reads every saved album once and hands the rows straight to the adapter.
        adapter = new RecentAlbumsAdapter(getActivity(),db.getdata());
        listView.setAdapter(adapter);

        EditText searchtxt = (EditText) v.findViewById(R.id.search);
        searchtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box, lowercased, rather than the changed range, so each
                // keystroke refilters from the full query; an empty box passes an empty filter
                // string.
                String text = searchtxt.getText().toString().toLowerCase();
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return v;
    }
}
