/*
 * Shows the genre list, fetched as one request of up to 100 entries, and opens a genre's screen
 * when a row is tapped. loaddata sends the request on creation and on every pull to refresh.
 * parsejosn rebuilds arrayList from the response and, when it is not empty, puts a new adapter on
 * the list. The search box filters through that adapter once one exists.
 */
package fm.jewishmusic.application.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.ArtistGenresActivity;
import fm.jewishmusic.application.adapters.GenresAdapter;
import fm.jewishmusic.application.databinding.GenresfragmentBinding;
import fm.jewishmusic.application.dataproviders.GenresProvider;
import fm.jewishmusic.application.helpers.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class Genres extends Fragment {

    ArrayList<GenresProvider> arrayList;
    GenresAdapter adapter;
    ImageView menu;
    PrefsHelper prefsHelper;
    private GenresfragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = GenresfragmentBinding.inflate(inflater, container, false);
        LinearLayout view = (LinearLayout) binding.getRoot();
        prefsHelper = new PrefsHelper(getActivity());

        // The id and title are read from the row's views, so they match the row as shown after
        // filtering.
        binding.listView.setOnItemClickListener((parent, v, position, id) -> {
            TextView tvID = (TextView) v.findViewById(R.id.id);
            TextView titleofapi = (TextView) v.findViewById(R.id.tvAlbumTitle);

            ArtistGenresActivity.newInstance(getActivity(), tvID.getText().toString(), titleofapi.getText().toString());


        });

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is created only after a non-empty response arrives.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A refresh repeats the same single request; the list on screen is replaced only when the
        // response yields at least one genre.
        binding.swipeRefresh.setOnRefreshListener(this::loaddata);

        loaddata();

        return view;
    }

    private void loaddata() {
        Uri.Builder builder = new Uri.Builder();

        // Always asks for page 1 of get_genres, with count 100 and lang from the saved locale.
        builder.scheme("https")

                .authority("www.music-catalog.example")

                .appendPath("jmusic")

                .appendPath("albums")

                .appendPath("get_genres")

                .appendQueryParameter("lang", prefsHelper.getLocale())

                .appendQueryParameter("count", "100")

                .appendQueryParameter("page", "1");

        String url = builder.build().toString();

        binding.swipeRefresh.setRefreshing(true);

        StringRequest strReq = new StringRequest(Request.Method.GET,


                url, response -> {
            Log.d("response", response);
            binding.swipeRefresh.setRefreshing(false);
            parsejosn(response);
        }, error -> {
            VolleyLog.d("error", "Error: " + error.getMessage());
            // On failure only the spinner stops; the list and adapter already on screen stay as
            // they were.
            binding.swipeRefresh.setRefreshing(false);
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get albums");

    }

    /**
     * Each call starts a fresh list, then reads entries keyed "0" to "99", each needing term_id
     * and name for a GenresProvider. A missing key is skipped. A missing field, or a body that is
     * not a JSON object, throws and ends the loop, leaving only the entries read before it.
     */
    private void parsejosn(String response) {
        JSONObject obj;
        arrayList = new ArrayList<>();

        try {
            obj = new JSONObject(response);

            for (int i = 0; i < 100; i++) {
                if (obj.has("" + i)) {
                    Log.d("Object", "Found at:" + i);

                    JSONObject obj1 = obj.getJSONObject("" + i);

                    Log.d(obj1.getString("term_id"), "ID: ");
                    Log.d(obj1.getString("name"), "ID: ");
                    Log.d("1", "parsejosn: ");

                    arrayList.add(new GenresProvider(obj1.getString("term_id"), obj1.getString("name")));

                }


            }


        } catch (Exception e) {
            Log.d("Error", "parsejosn: ");

        }

        // A new adapter is set for each non-empty response and starts unfiltered, even if the
        // search box still holds text. An empty result keeps the previous adapter, or none on the
        // first load.
        if (arrayList.size() > 0) {
            adapter = new GenresAdapter(getActivity(), arrayList);

            binding.listView.setAdapter(adapter);
        }


    }
}
