/*
 * Shows the recent albums fetched from the backend with Volley, one page of ten at a time, in a
 * list the user can search. Each parsed page is appended to arrayList, which the adapter shares,
 * so pages build up as the user scrolls. The flag field stops a second request from starting while
 * one is in flight. Scrolling to the end loads the next page, and pull to refresh empties the list
 * and starts again from page 1. Tapping a row opens AlbumDetails with the id shown in that row.
 */
package fm.jewishmusic.application.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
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
import fm.jewishmusic.application.adapters.RecentAlbumsAdapter;
import fm.jewishmusic.application.databinding.RecentfragmentBinding;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.helpers.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentAlbums extends Fragment {

    /**
     * Wraps arrayList, so notifyDataSetChanged is enough to show albums added or cleared in place.
     */
    private RecentAlbumsAdapter adapter;
    private RecentfragmentBinding binding;
    private PrefsHelper prefsHelper;

    public RecentAlbums() {
        // Required empty public constructor
    }

    private ArrayList<RecentAlbumsProvider> arrayList = new ArrayList<>();

    /**
     * Next page number sent to the server. It starts at 1, rises by one with every request, goes
     * back by one when a request fails, and a refresh starts it again at 1.
     */
    private int counter = 1;
    /**
     * True while a page request is in flight; the scroll and refresh handlers check it so that no
     * two pages load at once.
     */
    private boolean flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = RecentfragmentBinding.inflate(inflater, container, false);
        View rootview = binding.getRoot();

        prefsHelper = new PrefsHelper(getActivity());
        // onCreateView can run again on the same fragment instance, so paging state is reset here
        // along with a fresh list.
        counter = 1;
        flag = false;
        arrayList = new ArrayList<>();

        // Opens the navigation drawer held statically by MainActivity and leaves it unlocked
        // afterwards.
        binding.menu.setOnClickListener(view -> {
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
            MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        });

        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // The album id comes from the row's hidden id TextView, not from position, so it stays
            // right while a search filter is active.
            TextView v = (TextView) view.findViewById(R.id.id);
            AlbumDetails.newInstance(getActivity(), v.getText().toString());
        });

        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checks only once scrolling stops, so a fling sends at most one request.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Header and footer rows are subtracted to get an item index. For example,
                    // with 10 albums, no headers or footers and the last visible position at 9, 9
                    // >= 9 holds and the next page loads.
                    if (binding.listView.getLastVisiblePosition() - binding.listView.getHeaderViewsCount() -
                            binding.listView.getFooterViewsCount() >= adapter.getCount() - 1) {
                        // Start loading
                        if (!flag)
                            loadData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        EditText searchtxt = rootview.findViewById(R.id.search);

        searchtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lower-cases the query before handing it to the adapter's filter.
                String text = searchtxt.getText().toString().toLowerCase();
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created after the listeners are set but before loadData, so the adapter exists before
        // any callback can reach it.
        adapter = new RecentAlbumsAdapter(getActivity(), arrayList);
        binding.listView.setAdapter(adapter);


        RecentAlbums fragment = this;
        loadData();

        // A pull to refresh reloads from page 1, unless a page is still loading.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (flag) return;
            counter = 1;
            // The list is cleared in place because the adapter holds this same list.
            arrayList.clear();
            adapter.notifyDataSetChanged();
            fragment.loadData();
        });

        return rootview;
    }

    private void loadData() {
        // The flag is cleared once the response is parsed or the request fails, so scrolling can
        // load again; a failed page is asked for again.
        flag = true;
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.app-backend.example")
                .appendPath("jmusic")
                .appendPath("albums")
                .appendPath("get_recent_albums")
                .appendQueryParameter("lang", prefsHelper.getLocale())
                .appendQueryParameter("count", "10")
                .appendQueryParameter("page", counter++ + "");
        String url = builder.build().toString();

        // Each callback turns the spinner off again.
        binding.swipeRefresh.setRefreshing(true);

        StringRequest stringRequest =
                new StringRequest(Request.Method.GET, url, response -> {
                    Log.d("response", response);
                    binding.swipeRefresh.setRefreshing(false);
                    parseJson(response);
                }, error -> {
                    VolleyLog.d("error", "Error: " + error.getMessage());
                    binding.swipeRefresh.setRefreshing(false);
                    // Undoes the increment so that the next load asks for the same page again.
                    counter--;
                    flag = false;
                });

        //Adding request to the queue
        AppController.getInstance().addToRequestQueue(stringRequest, "get albums");
    }

    /**
     * Looks up the keys "0" to "99" in the response object. Each key that is present becomes one
     * album appended to arrayList.
     */
    private void parseJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            for (int i = 0; i < 100; i++) {

                if (jsonObject.has("" + i)) {

                    Log.d("Object", "Found at:" + i);
                    JSONObject track = jsonObject.getJSONObject("" + i);
                    Log.d(track.getString("id"), "ID: ");
                    Log.d(track.getString("title"), "ID: ");
                    Log.d(track.getString("thumbnail"), "ID: ");

                    JSONArray array = track.getJSONArray("taxonomy_artists");
                    String title = "";
                    Log.d("1", "parsejosn: ");
                    if (array.length() > 0) {
                        Log.d("2", "parsejosn: ");
                        // Joins the artist titles with ", ", so artists A and B become "A, B". An
                        // empty array gives an empty string.
                        for (int listTitle = 0; listTitle < array.length(); listTitle++) {
                            if (listTitle > 0) {
                                title = title + ", ";
                            }
                            Log.d("3", "parsejosn: ");
                            JSONObject obj2 = array.getJSONObject(listTitle);
                            Log.d("4", "parsejosn: ");
                            title = title + obj2.getString("title");
                            Log.d("4", obj2.getString("title"));
                        }
                    }

                    // Turns HTML entities in the joined names into plain text.
                    String finalTitle = Html.fromHtml(title).toString();
                    arrayList.add(new RecentAlbumsProvider(track.getString("id"),
                            track.getString("title"),
                            finalTitle,
                            track.getString("thumbnail")));
                }
            }

        } catch (Exception e) {
            // A parse failure stops the loop, but albums added before it stay in the list.
            Log.d("Error", "parsejosn: ", e);
        }
        // Runs on success and on parse failure alike, so paging can continue and the list redraws.
        flag = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
