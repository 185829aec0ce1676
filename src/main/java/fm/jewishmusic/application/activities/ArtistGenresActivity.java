/*
 * Uses the artist-album layout and its paged, searchable list to show the albums fetched by
 * ApiClient.getGenreAlbums for the id extra. The name extra only titles the screen, and there is
 * no share menu. onCreate wires back, search and scroll-to-end loading, then builds the adapter
 * over artistAlbumList and requests page 1. loadData and its callbacks share page, isLoading and
 * the list in the same order as the artist-album screen.
 */
package fm.jewishmusic.application.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.RecentAlbumsAdapter;
import fm.jewishmusic.application.databinding.ActivityArtistAlbumsBinding;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.miniplayer.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ArtistGenresActivity extends AppCompatActivity {

    private RecentAlbumsAdapter adapter;

    private static final String TAG = ArtistGenresActivity.class.getSimpleName();

    private ActivityArtistAlbumsBinding binding;

    /**
     * Same key strings newInstance writes and onCreate reads.
     */
    private static final String ARTIST_ID = "artist_id";
    private static final String ARTIST_NAME = "artist_name";

    /**
     * The id sent to getGenreAlbums on every page request.
     */
    private String artistId;
    /**
     * The adapter reads this list directly, and each successful page is appended to it.
     */
    private ArrayList<RecentAlbumsProvider> artistAlbumList = new ArrayList<RecentAlbumsProvider>();

    private ProgressDialog pDialog = null;

    /**
     * Next page to request, post-incremented by loadData.
     */
    int page = 1;
    /**
     * Guards against overlapping requests from repeated scrolls to the end.
     */
    boolean isLoading = false;

    public static void newInstance(Context context, String artistId, String artistName) {
        Intent intent = new Intent(context, ArtistGenresActivity.class);
        intent.putExtra(ARTIST_ID, artistId);
        intent.putExtra(ARTIST_NAME, artistName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtistAlbumsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        page = 1;
        isLoading = false;
        artistId = getIntent().getStringExtra(ARTIST_ID);
        // Kept local, since after creation it is used only for the title and the log.
        String artistName = getIntent().getStringExtra(ARTIST_NAME);
        Log.e(TAG, "onCreate: Artist ID - " + artistId);
        Log.e(TAG, "onCreate: Artist Name - " + artistName);
        binding.btnBack.setOnClickListener(view -> finish());

        binding.tvTopAlbumTitle.setText(artistName);
        // The tapped row's id, so a filtered list opens the album the row shows.
        binding.listView.setOnItemClickListener((adapterView, view, i, l) -> AlbumDetails.newInstance(ArtistGenresActivity.this, ((TextView) view.findViewById(R.id.id)).getText().toString()));

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lowercased field text becomes the adapter's filter query.
                String search = binding.search.getText().toString().toLowerCase();
                adapter.getFilter().filter(search);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Load the next page once the list has been scrolled to its end
                if (scrollState == SCROLL_STATE_IDLE) {

                    // Example: 10 rows with no header or footer views and position 9 visible gives
                    // 9 >= 9, which triggers the next page.
                    if ((binding.listView.getLastVisiblePosition() - binding.listView.getHeaderViewsCount() -
                            binding.listView.getFooterViewsCount()) >= (adapter.getCount() - 1)) {

                        // Skipped while a request is pending, so one page is never fetched twice
                        // at once.
                        if (!isLoading) loadData();

                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // Creating the adapter
        adapter = new RecentAlbumsAdapter(ArtistGenresActivity.this, artistAlbumList);
        binding.listView.setAdapter(adapter);
        // Requests page 1 as soon as the adapter is attached.
        loadData();

    }

    /**
     * Shows a fresh progress dialog and requests the current page, then advances page; a failure
     * steps page back.
     */
    public void loadData() {

        isLoading = true;

        pDialog = new ProgressDialog(ArtistGenresActivity.this);
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        // The page argument is sent before it is incremented; for example, page 1 is sent and page
        // becomes 2.
        ApiClient.getInstance().getGenreAlbums(artistId, new ApiClient.CompletionListener<List<RecentAlbumsProvider>>() {
            @Override
            public void onSuccess(List<RecentAlbumsProvider> data) {
                Log.e(TAG, "onSuccess: " + data.size());
                // Pages accumulate in the order their responses arrive.
                artistAlbumList.addAll(data);
                adapter.notifyDataSetChanged();
                pDialog.dismiss();
                isLoading = false;
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onFailure: " + error);
                pDialog.dismiss();
                isLoading = false;
                // Reverts the increment so the same page is requested again next time.
                page--;
            }
        }, page++);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a dialog still on screen when the activity pauses.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    void toast(String text) {
        Toast.makeText(ArtistGenresActivity.this, text, Toast.LENGTH_SHORT).show();
    }

}
