/*
 * Builds GET URLs for the album service and sends them through the app-wide Volley queue, handing
 * the parsed result or an error message to a CompletionListener. Each request method reads the
 * saved locale, appends it as the lang parameter and passes the response body to the matching
 * ApiParser method. A body that is not valid JSON and a network error both end in onFailure.
 * Results arrive after the method has already returned, so callers must act inside the listener
 * rather than on a return value.
 */
package fm.jewishmusic.application.miniplayer.api;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.miniplayer.Album;
import fm.jewishmusic.application.miniplayer.RadioItem;
import fm.jewishmusic.application.miniplayer.SearchObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient
{

    /**
     * Every URL starts with this base, then an endpoint path ending in '/', then the query string.
     */
    private static final String BASEURL             = "https://media.example/jmusic/albums/";
    private static final String GET_ALBUM           = "get_album/";
    private static final String GET_ARTIST          = "get_artist/";
    private static final String GET_GENRE           = "get_genre/";
    /**
     * This is the only parameter that begins with '?', so it must come straight after the endpoint
     * path and before the '&'-prefixed parameters below.
     */
    private static final String LANGUAGE            = "?lang=";
    private static final String ALBUM_ID            = "&album_id=";
    private static final String ARTIST_ID           = "&artist_id=";
    private static final String GENRE_ID            = "&genre_id=";
    private static final String PAGE                = "&page=";
    private static final String COUNT                = "&count=";

    private static final String GET_RADIO_CHANNELS  = "get_radio_channels/";


    /**
     * Created on the first getInstance call and then reused.
     */
    private static ApiClient pInstance;


    private ApiClient()
    {
    }


    /**
     * The class keeps no per-request state, so one shared client can serve every caller.
     */
    public static ApiClient getInstance()
    {
        if(pInstance == null)
            pInstance = new ApiClient();

        return pInstance;
    }


    /**
     * Each request shown here calls exactly one of these once. The failure message can be null,
     * because it comes from an exception's getMessage.
     */
    public interface CompletionListener<T>
    {
        void onSuccess(T responseObject);
        void onFailure(String message);
    }


    /**
     * Get album
     * @param id album ID
     */
    public void getAlbum(final long id, final CompletionListener<Album> callback)
    {
        // The locale is read from preferences on every call, so a language change takes effect on
        // the next request.
        String language = new PrefsHelper(AppController.getInstance().getApplicationContext()).getLocale();
        // For example, locale en and id 42 give BASEURL + "get_album/?lang=en&album_id=42".
        String url = BASEURL + GET_ALBUM + LANGUAGE + language + ALBUM_ID + id;

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try
                    {
                        // Only a body that is not valid JSON throws here. parsingAlbum catches its
                        // own JSON errors and returns an empty or partly filled Album, so a status
                        // other than ok still reaches onSuccess.
                        Album album = ApiParser.parsingAlbum(new JSONObject(response));
                        callback.onSuccess(album);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(e.getLocalizedMessage());
                    }
                },
                error -> {
                    // Network, HTTP-status and timeout failures from Volley arrive here instead of
                    // in the response lambda.
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    callback.onFailure(error.getMessage());
                }
        );
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "get-albums");
    }


    /**
     * Get artist albums
     * @param id artist ID
     */
    public void getArtistAlbums(final String id, final CompletionListener<List<RecentAlbumsProvider>> callback, int page)
    {
        String language = new PrefsHelper(AppController.getInstance().getApplicationContext()).getLocale();
        // The page size is fixed at 20. Artist 7, page 2 and locale en give
        // ...get_artist/?lang=en&artist_id=7&count=20&page=2. The id is appended without encoding.
        String url = BASEURL + GET_ARTIST + LANGUAGE + language + ARTIST_ID + id + COUNT + 20 + PAGE + page;

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try
                    {
                        // parseArtistAlbums never throws. A bad status or a missing field gives an
                        // empty or shortened list, which is still delivered through onSuccess.
                        List<RecentAlbumsProvider> albums = ApiParser.parseArtistAlbums(new JSONObject(response));
                        callback.onSuccess(albums);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(e.getLocalizedMessage());
                    }
                },
                error -> {
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    callback.onFailure(error.getMessage());
                }
        );
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "get-artist-albums");
    }


    /**
     * Get genre albums
     * @param id genre ID
     */
    public void getGenreAlbums(final String id, final CompletionListener<List<RecentAlbumsProvider>> callback, int page)
    {
        String language = new PrefsHelper(AppController.getInstance().getApplicationContext()).getLocale();
        // Same shape as the artist request: 20 items per page with the page number last, only with
        // the genre path and parameter.
        String url = BASEURL + GET_GENRE + LANGUAGE + language + GENRE_ID + id + COUNT + 20 + PAGE + page;

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try
                    {
                        // Genre responses go through the artist-album parser, so both endpoints
                        // must return the same JSON layout.
                        List<RecentAlbumsProvider> albums = ApiParser.parseArtistAlbums(new JSONObject(response));
                        callback.onSuccess(albums);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(e.getLocalizedMessage());
                    }
                },
                error -> {
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    callback.onFailure(error.getMessage());
                }
        );
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "get-genre-albums");
    }


    /**
     * Get search results by query term
     * @param terms search query
     */
    public void getSearchResults(final String terms, final CompletionListener<List<SearchObject>> callback)
    {
        String language = new PrefsHelper(AppController.getInstance().getApplicationContext()).getLocale();
        // Uri.encode percent-escapes the terms, so "a b" becomes "a%20b", and characters such as
        // '&' or '?' cannot break the query.
        String url = BASEURL + "search_all/" + LANGUAGE + language + "&terms=" + Uri.encode(terms) ;

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try
                    {
                        List<SearchObject> searchObjects = ApiParser.parseSearchObjects(new JSONObject(response));
                        callback.onSuccess(searchObjects);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(e.getLocalizedMessage());
                    }
                },
                error -> {
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    callback.onFailure(error.getMessage());
                }
        );
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "search-term");
    }


    public void getRadio(final CompletionListener<List<RadioItem>> callback)
    {
        String language = new PrefsHelper(AppController.getInstance().getApplicationContext()).getLocale();
        // Radio channels take no id or paging, only the language.
        String url = BASEURL + GET_RADIO_CHANNELS + LANGUAGE + language;

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    try
                    {
                        // A status other than ok or a missing channels array gives an empty list
                        // through onSuccess, not onFailure.
                        List<RadioItem> radioItems = ApiParser.parseRadio(new JSONObject(response));
                        callback.onSuccess(radioItems);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(e.getLocalizedMessage());
                    }
                },
                error -> {
                    VolleyLog.e("error", "Error: " + error.getMessage());
                    callback.onFailure(error.getMessage());
                }
        );
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "get-radio");
    }

}
