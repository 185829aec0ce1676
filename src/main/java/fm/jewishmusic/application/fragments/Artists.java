/*
 * Shows a paged, searchable list of artists loaded from a web catalog and opens an artist's albums
 * when a row is tapped. loaddata asks for one page of 25 at a time, using counter as the next page
 * number and flag to mark that a request is in flight. Its response goes to parsejosn, which
 * appends entries to arrayList and notifies adapter. The scroll listener and pull to refresh call
 * loaddata only while flag is clear, and the search box filters only the pages already loaded.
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
import android.widget.AbsListView;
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
import fm.jewishmusic.application.activities.ArtistAlbumsActivity;
import fm.jewishmusic.application.adapters.ArtistAdapter;
import fm.jewishmusic.application.databinding.ArtistfragmentBinding;
import fm.jewishmusic.application.dataproviders.ArtistProvider;
import fm.jewishmusic.application.helpers.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class Artists extends Fragment {

    /**
     * Backing list shared with adapter. Pages are appended to it, and a refresh clears it in place
     * so the adapter keeps pointing at the same list.
     */
    ArrayList<ArtistProvider> arrayList;
    ArtistAdapter adapter;
    ImageView menu;
    /**
     * Number of the next page to request. loaddata sends it and then increments it, so once the
     * first request for page 1 is sent it holds 2.
     */
    int counter = 1;
    /**
     * True while a page request is in flight; the scroll listener checks it so reaching the end of
     * the list does not start a second load. It is cleared once the response is parsed or the
     * request fails; a failed page is asked for again.
     */
    boolean flag = false;
    private ArtistfragmentBinding binding;
    private PrefsHelper prefsHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ArtistfragmentBinding.inflate(inflater, container, false);
        LinearLayout view = (LinearLayout) binding.getRoot();
        prefsHelper = new PrefsHelper(getActivity());

        // Reset here because the fragment instance, and so its fields, can outlive its view; the
        // load below then starts again from page 1 with an empty list.
        counter = 1;
        flag = false;
        arrayList = new ArrayList<>();

        //search

        binding.search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // adapter is assigned further down in this method, before the view is returned, so
                // it is set by the time the user types. The lowercased text filters only rows
                // already in arrayList.
                String text = binding.search.getText().toString()
                        .toLowerCase(Locale.getDefault());
                adapter.getFilter().filter(text);
            }
        });

        binding.listView.setOnItemClickListener((parent, v, position, id) -> {
            // The id and title come from the tapped row's views rather than from arrayList by
            // position, so they match the row as shown after filtering.
            TextView tvID = (TextView) v.findViewById(R.id.id);
            TextView titleofapi = (TextView) v.findViewById(R.id.tvAlbumTitle);

            ArtistAlbumsActivity.newInstance(getActivity(), tvID.getText().toString(), titleofapi.getText().toString());


        });

        // A pull to refresh reloads from page 1, unless a page is still loading.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (flag) return;
            counter = 1;
            // Clearing and notifying before the request empties the screen while page 1 is
            // loading.
            arrayList.clear();
            adapter.notifyDataSetChanged();
            loaddata();
        });


        // load the next page once the list has been scrolled to its end
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last visible position at or past the last
                // adapter item. Example: 25 rows, no headers or footers, last visible position 24
                // gives 24 >= 24, so the next page loads.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (binding.listView.getLastVisiblePosition() - binding.listView
                        .getHeaderViewsCount() - binding.listView.getFooterViewsCount()) >= (adapter
                        .getCount() - 1)) {
                    if (!flag)
                        loaddata();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        adapter = new ArtistAdapter(getActivity(), arrayList);

        binding.listView.setAdapter(adapter);


        loaddata();


        return view;
    }

    private void loaddata() {
        // Set before the request is built, so no other trigger can start a load until this one
        // ends in parsejosn or the error callback.
        flag = true;


        Uri.Builder builder = new Uri.Builder();

        // Builds the get_artists request with lang from the saved locale, count 25 and page taken
        // from counter, which the post-increment then advances.
        builder.scheme("https")

                .authority("www.music-catalog.example")

                .appendPath("jmusic")

                .appendPath("albums")

                .appendPath("get_artists")

                .appendQueryParameter("lang", prefsHelper.getLocale())

                .appendQueryParameter("count", "25")

                .appendQueryParameter("page", counter++ + "");

        String url = builder.build().toString();


        // The spinner shows for every page load, not only for pull to refresh.
        binding.swipeRefresh.setRefreshing(true);

        StringRequest strReq = new StringRequest(Request.Method.GET,


                url, response -> {
            Log.d("response", response);
            binding.swipeRefresh.setRefreshing(false);
            parsejosn(response);
        }, error -> {
            VolleyLog.d("error", "Error: " + error.getMessage());
            binding.swipeRefresh.setRefreshing(false);
            // Undoes the increment made while building the URL, so the next attempt asks for the
            // same page again.
            counter--;
            flag = false;
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get albums");

    }

    /**
     * Reads the response as one JSON object whose entries are keyed by the strings "0" to "99".
     * Each key present, in key order, must hold id, title and thumbnail and becomes an
     * ArtistProvider appended to arrayList. A missing key is skipped. A missing field, or a body
     * that is not a JSON object, throws and ends the loop; the error is logged and the entries
     * added before it are kept.
     */
    private void parsejosn(String response) {
        JSONObject obj;

        try {
            obj = new JSONObject(response);

            for (int i = 0; i < 100; i++) {
                if (obj.has("" + i)) {
                    Log.d("Object", "Found at:" + i);

                    JSONObject obj1 = obj.getJSONObject("" + i);

                    Log.d(obj1.getString("id"), "ID: ");
                    Log.d(obj1.getString("title"), "ID: ");
                    Log.d(obj1.getString("thumbnail"), "ID: ");
                    Log.d("1", "parsejosn: ");

                    arrayList.add(new ArtistProvider(obj1.getString("id"), obj1.getString("thumbnail"), obj1.getString("title")));

                }


            }


        } catch (Exception e) {
            Log.d("Error", "parsejosn: ", e);

        }
        // Also after a bad response, so the entries read before it show and paging goes on.
        flag = false;
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
