/*
 * Lists Torah lessons, up to 50 items of one genre fetched from the backend in the user's
 * language, with search and pull to refresh. Each response is parsed into a new list, and a new
 * TorahAdapter is attached only when at least one item was found. The search box filters through
 * that adapter once it exists. Tapping a row opens AlbumDetails with the row's id.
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
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.adapters.TorahAdapter;
import fm.jewishmusic.application.databinding.TorahfragmentBinding;
import fm.jewishmusic.application.dataproviders.TorahShiurimProvider;
import fm.jewishmusic.application.helpers.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class TorahShiurim extends Fragment {

    ArrayList<TorahShiurimProvider> arrayList;
    TorahAdapter adapter;
    TorahfragmentBinding binding;


    PrefsHelper prefsHelper;

    public TorahShiurim() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         binding = TorahfragmentBinding.inflate(inflater, container, false);
        View rootview = binding.getRoot();

        prefsHelper = new PrefsHelper(getActivity());
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().toLowerCase();
                // The adapter exists only after the first non-empty response, so typing before
                // that is ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(text);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.menu.setOnClickListener(view -> {
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        });

        binding.lvTrackList.setOnItemClickListener((parent, view, position, id) -> {
            TextView v = (TextView) view.findViewById(R.id.id);
            AlbumDetails.newInstance(getActivity(), v.getText().toString());
        });

        TorahShiurim fragment = this;
        // A refresh repeats the same request, and its result replaces the list rather than adding
        // to it.
        binding.swipeRefresh.setOnRefreshListener(() -> fragment.loaddatagenre());
        loaddatagenre();


        return rootview;
    }

    private void loaddatagenre() {


        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.app-backend.example")
                .appendPath("jmusic")
                .appendPath("albums")
                .appendPath("get_genre")
                .appendQueryParameter("lang", prefsHelper.getLocale())
                .appendQueryParameter("genre_id", prefsHelper.getLocale().equals("en") ? "13370" : "13366")
                .appendQueryParameter("count", "50");
        String url = builder.build().toString();

        binding.swipeRefresh.setRefreshing(true);

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, response -> {
                    binding.swipeRefresh.setRefreshing(false);
                    parsejosngenre(response);
                }, error -> {
                    // On error only the spinner stops; the list already shown stays as it was.
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    binding.swipeRefresh.setRefreshing(false);
                });

        //Adding request to the queue
        AppController.getInstance().addToRequestQueue(stringRequest, "get-torah-shiurim");
    }

    private void parsejosngenre(String response) {

        // A new list on each parse means a refresh replaces the earlier results.
        arrayList = new ArrayList<TorahShiurimProvider>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Keys "0" to "99" are probed. Each key that is present becomes one item with an empty
            // third field.
            for (int i = 0; i < 100; i++) {

                if (jsonObject.has("" + i)) {

                    Log.d("Object", "Found at:" + i);
                    JSONObject track = jsonObject.getJSONObject("" + i);
                    Log.d(track.getString("id"), "ID: ");
                    Log.d(track.getString("title"), "ID: ");
                    Log.d(track.getString("thumbnail"), "ID: ");
                    Log.d("1", "parsejosn: ");
                    arrayList.add(new TorahShiurimProvider(track.getString("id"), track.getString("title"), "", track.getString("thumbnail")));


                }
            }

        } catch (Exception e) {
            // Items parsed before the exception stay in the list.
            Log.d("Error", "parsejosn: ");
        }
        Log.e("TAG", "parsejosngenre: Torah " + arrayList.size());
        // When the response is empty, or fails before the first item, the current adapter and list
        // stay on screen.
        if (arrayList.size() > 0) {
            adapter = new TorahAdapter(getActivity(), arrayList);
            binding.lvTrackList.setAdapter(adapter);
        }
    }
}
