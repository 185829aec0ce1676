/*
 * Shows one artist's albums, named by the id and name extras of the launching Intent, in a
 * searchable list that pulls further pages as the user scrolls to its end. onCreate wires the back
 * button, share menu, search filter and scroll listener, then builds the adapter over
 * artistAlbumList and fetches the first page. loadData asks ApiClient for the current page and
 * appends each result to that shared list, while isLoading stops the scroll listener from starting
 * a second request before the first one answers. Sharing turns an artist URL into a Firebase short
 * dynamic link and offers it through the system chooser.
 */
package fm.jewishmusic.application.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.RecentAlbumsAdapter;
import fm.jewishmusic.application.databinding.ActivityArtistAlbumsBinding;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.fragments.AlbumDetails;
import fm.jewishmusic.application.miniplayer.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ArtistAlbumsActivity extends AppCompatActivity {

    private RecentAlbumsAdapter adapter;

    private static final String TAG = ArtistAlbumsActivity.class.getSimpleName();

    private ActivityArtistAlbumsBinding binding;

    /**
     * Extra keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARTIST_ID = "artist_id";
    private static final String ARTIST_NAME = "artist_name";

    private String artistId;
    private String artistName;
    /**
     * Owned by this activity and handed to the adapter, which reads it directly, so appends show
     * only after notifyDataSetChanged.
     */
    private ArrayList<RecentAlbumsProvider> artistAlbumList = new ArrayList<RecentAlbumsProvider>();

    /**
     * Holds only the latest dialog, so onPause can dismiss whichever one is showing.
     */
    private ProgressDialog pDialog = null;

    /**
     * Number of the next page to request; loadData sends it and then increments it.
     */
    int page = 1;
    /**
     * True while a request is pending; the scroll listener checks it before loading more.
     */
    boolean isLoading = false;

    /**
     * Starts the activity rather than returning one; both values travel as Intent extras.
     */
    public static void newInstance(Context context, String artistId, String artistName) {
        Intent intent = new Intent(context, ArtistAlbumsActivity.class);
        intent.putExtra(ARTIST_ID, artistId);
        intent.putExtra(ARTIST_NAME, artistName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtistAlbumsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reset on each creation, so a recreated activity begins again from page 1 with no request
        // pending.
        page = 1;
        isLoading = false;
        artistId = getIntent().getStringExtra(ARTIST_ID);
        artistName = getIntent().getStringExtra(ARTIST_NAME);
        Log.e(TAG, "onCreate: Artist ID - " + artistId);
        Log.e(TAG, "onCreate: Artist Name - " + artistName);
        binding.btnBack.setOnClickListener(view -> finish());

        binding.tvTopAlbumTitle.setText(artistName);
        // The tapped row's id, so a filtered list opens the album the row shows.
        binding.listView.setOnItemClickListener((adapterView, view, i, l) -> AlbumDetails.newInstance(ArtistAlbumsActivity.this, ((TextView) view.findViewById(R.id.id)).getText().toString()));

        binding.btnOptions.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(ArtistAlbumsActivity.this, view);
            // Item id 1 is the value the switch below matches to share.
            menu.getMenu().add(0, 1, 0, getString(R.string.share));
            menu.show();

            menu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case 1:
                        shareArtist(artistId, artistName);
                        return true;
                }
                return false;
            });
        });

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text and lowercases it before passing it to the
                // adapter's filter.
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

                    // Example: 20 albums with no header or footer views and row 19 visible gives
                    // 19 >= 19, so the next page is requested.
                    if ((binding.listView.getLastVisiblePosition() - binding.listView.getHeaderViewsCount() -
                            binding.listView.getFooterViewsCount()) >= (adapter.getCount() - 1)) {

                        // Without this guard, each idle scroll at the end would start a duplicate
                        // request for the same page.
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
        adapter = new RecentAlbumsAdapter(ArtistAlbumsActivity.this, artistAlbumList);
        binding.listView.setAdapter(adapter);
        // Fetches page 1; the list stays empty until the callback appends to it.
        loadData();

    }

    private void shareArtist(String id, String name) {

        // The name is URI-encoded so spaces or "&" in it stay inside the artistName parameter; the
        // id is appended as given.
        String artistLink = "https://audio-share.example/?artistId=" + id + "&artistName=" + Uri.encode(name);
        Uri link = Uri.parse(artistLink);
        Log.e(TAG, "Sharing Artist: " + artistLink);

        // Building the short link is asynchronous; passing this activity to the listener ties the
        // callback to its lifecycle.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://audio-links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, task -> {
                    // A failure is only logged, and the user sees nothing.
                    if (task.isSuccessful()) {
                        String shortLink = task.getResult().getShortLink().toString();

                        Log.e(TAG, "onComplete: SLink - " + shortLink);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // The share_artist string is placed directly before the short link.
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_artist) + shortLink);
                        share.setType("text/plain");
                        // A null title leaves the chooser with its default heading.
                        Intent shareIntent = Intent.createChooser(share, null);
                        startActivity(shareIntent);

                    } else {
                        Log.e(TAG, "onComplete: Error - " + task.getException());
                    }
                });

    }

    /**
     * Each call shows a new progress dialog and requests the current page, then moves page forward;
     * a failed request moves it back, so that page is asked for again.
     */
    public void loadData() {

        // Set before the request goes out, so a scroll during the call cannot start another.
        isLoading = true;

        // A new dialog on every call replaces the reference to the previous one.
        pDialog = new ProgressDialog(ArtistAlbumsActivity.this);
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        // page++ sends the current value and then increments it. Example: page 1 is requested and
        // page becomes 2; on failure, page-- returns it to 1.
        ApiClient.getInstance().getArtistAlbums(artistId, new ApiClient.CompletionListener<List<RecentAlbumsProvider>>() {
            @Override
            public void onSuccess(List<RecentAlbumsProvider> data) {
                Log.e(TAG, "onSuccess: " + data.size());
                // Appended, not replaced, so each page adds to the rows already shown.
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
                // Undoes the post-increment so the failed page is requested again on the next
                // scroll to the end.
                page--;
            }
        }, page++);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any dialog still showing when the activity leaves the foreground; a later
        // callback calls dismiss on it again.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    void toast(String text) {
        Toast.makeText(ArtistAlbumsActivity.this, text, Toast.LENGTH_SHORT).show();
    }

}
