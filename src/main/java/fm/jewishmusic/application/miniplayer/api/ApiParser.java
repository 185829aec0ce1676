/*
 * Turns JSON bodies from the album service into model objects: an album with its artists and
 * tracks, album lists, search hits and radio channels. parsingAlbum is the entry point that calls
 * parsingTaxonomyArtists and parsingTrackObject, passing its partly built Album so each track can
 * copy the album's title, artwork and id. Each method starts from an empty result and catches
 * JSONException itself, so a missing key stops parsing and returns whatever was collected so far
 * instead of throwing. For the whole-response methods, a null input or a status other than ok
 * gives an empty result.
 */
package fm.jewishmusic.application.miniplayer.api;

import android.util.Log;

import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;
import fm.jewishmusic.application.miniplayer.Album;
import fm.jewishmusic.application.miniplayer.RadioItem;
import fm.jewishmusic.application.miniplayer.SearchObject;
import fm.jewishmusic.application.miniplayer.TaxonomyArtist;
import fm.jewishmusic.application.miniplayer.TrackObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiParser
{
    public static final String TAG = ApiParser.class.getSimpleName();

    /**
     * Track and song url fields are appended to this prefix with no separator added.
     */
    private static final String BASE_TRACK_URL      = "https://media.example/wp-content/uploads/secretmusicfolder1";


    /**
     * Parsing tracks for album
     */
    public static ArrayList<TrackObject> parsingTrackObject(JSONArray tracks, Album album)
    {
        // The catch sits outside the loop, so a bad entry at index i keeps tracks 0 to i-1 and
        // drops the rest.
        ArrayList<TrackObject> pTrackObject   = new ArrayList<>();

        if(tracks != null)
        {
            try
            {
                for (int i = 0; i < tracks.length(); i++)
                {
                    TrackObject object = new TrackObject();
                    object.setTitle(tracks.getJSONObject(i).getString("title"));
                    // The relative url is joined directly to BASE_TRACK_URL; a value of /a/1.mp3
                    // gives BASE_TRACK_URL + "/a/1.mp3".
                    object.setLinkStream(BASE_TRACK_URL + tracks.getJSONObject(i).getString("url"));
                    // The album must already hold its title, artwork and id, because each track
                    // copies them at this point.
                    object.setAlbum(album.getTitle());
                    object.setArtworkUrl(album.getArtworkUrl());
                    object.setAlbumId(String.valueOf(album.getId()));
                    pTrackObject.add(object);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return pTrackObject;
    }


    /**
     * Parsing Artist for album
     */
    public static ArrayList<TaxonomyArtist> parsingTaxonomyArtists(JSONArray artists)
    {
        // An entry missing id or title ends the loop. Artists parsed before it are still returned.
        ArrayList<TaxonomyArtist> pTaxonomyArtists = new ArrayList<>();

        if(artists != null)
        {
            try
            {
                for (int i = 0; i < artists.length(); i++)
                {
                    TaxonomyArtist artist = new TaxonomyArtist();
                    artist.setId(artists.getJSONObject(i).getLong("id"));
                    artist.setTitle(artists.getJSONObject(i).getString("title"));
                    pTaxonomyArtists.add(artist);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return pTaxonomyArtists;

    }


    /**
     * Parsing Album
     */
    public static Album parsingAlbum(JSONObject post)
    {
        Album pAlbum   = new Album();

        if(post != null)
        {
            try
            {
                // Needs a status equal to ok in any letter case and a post object; otherwise the
                // Album stays as it was constructed. A missing status key throws and ends up in
                // the same place.
                if(post.getString("status").equalsIgnoreCase("ok") && post.has("post"))
                {
                    JSONObject postObj = post.getJSONObject("post");
                    pAlbum.setId(postObj.getLong("id"));
                    pAlbum.setTitle(postObj.getString("title"));
                    // The buttons field is stored as the album URL.
                    pAlbum.setAlbumUrl(postObj.getString("buttons"));

                    // Only the full-size entry of thumbnail_images is used for the artwork.
                    String to_view   = "full";
                    JSONObject imageSources = postObj.getJSONObject("thumbnail_images");
                    JSONObject sourceObj = imageSources.getJSONObject(to_view);

                    // Id, title and artwork are set before the tracks are parsed below, because
                    // each track copies them from this Album.
                    pAlbum.setArtworkUrl(sourceObj.getString("url"));

                    // Taxonomy - Artist
                    pAlbum.setTaxonomyArtists(parsingTaxonomyArtists(postObj.getJSONArray("taxonomy_artists")));

                    // Tracks
                    pAlbum.setTracks(parsingTrackObject(postObj.getJSONArray("tracks"), pAlbum));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If an exception occurs midway, fields set before it remain on the returned Album.
        return pAlbum;

    }


    /**
     * Parsing Artist's albums
     */
    public static List<RecentAlbumsProvider> parseArtistAlbums(JSONObject albums)
    {
        List<RecentAlbumsProvider> playlistAlbums = new ArrayList<>();

        if(albums != null)
        {
            try
            {
                if (albums.getString("status").equalsIgnoreCase("ok"))
                {
                    // Albums arrive as sibling keys of status rather than in an array. Any key
                    // whose value is a JSON object is treated as an album, and string or array
                    // values are skipped.
                    Iterator<String> keys = albums.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (albums.get(key) instanceof JSONObject) {

                            JSONObject album = albums.getJSONObject(key);

                            RecentAlbumsProvider provider = new RecentAlbumsProvider();
                            // Each album needs id, title and thumbnail strings. The first one
                            // missing ends the whole loop, keeping only the albums added before
                            // it.
                            provider.setId( album.getString("id") );
                            provider.setTitle( album.getString("title") );
                            provider.setUrl( album.getString("thumbnail") );

                            playlistAlbums.add(provider);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return playlistAlbums;

    }


    /**
     * Parsing search results
     */
    public static List<SearchObject> parseSearchObjects(JSONObject results)
    {
        List<SearchObject> searchObjects = new ArrayList<>();

        if(results != null)
        {
            try
            {
                if (results.getString("status").equalsIgnoreCase("ok"))
                {

                    Iterator<String> keys = results.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();

                        // Each array-valued key is one group of results, and its name sets the
                        // type of every hit inside it.
                        if (results.get(key) instanceof JSONArray) {
                            JSONArray objects = (JSONArray) results.get(key);

                            for (int i = 0; i < objects.length(); i++) {

                                if (objects.get(i) instanceof JSONObject) {
                                    JSONObject obj = (JSONObject) objects.get(i);
                                    SearchObject searchObject = new SearchObject();

                                    // Only the keys artists, albums and tracks set a type; any
                                    // other group leaves the type as SearchObject's default.
                                    switch (key) {
                                        case "artists":
                                            searchObject.setType("Artist");
                                            break;

                                        case "albums":
                                            searchObject.setType("Album");
                                            break;

                                        case "tracks":
                                            searchObject.setType("Track");
                                            break;

                                    }

                                    // Id, title and the first element of the image array are
                                    // needed. A missing one ends the whole parse, keeping only the
                                    // hits already added.
                                    searchObject.setId(obj.getString("id"));
                                    searchObject.setTitle(obj.getString("title"));

                                    // Image - artwork
                                    searchObject.setImage(obj.getJSONArray("image").get(0).toString());

                                    // song title and url
                                    if (obj.has("songs")) {
                                        // Track hits are kept below only when getSongUrl is not
                                        // null, and this block is the only place here that sets
                                        // it.
                                        JSONArray songs = obj.getJSONArray("songs");

                                        // Each song overwrites the previous one, so with songs A
                                        // then B the hit keeps B's title and url.
                                        for (int j = 0; j < songs.length(); j++) {
                                            JSONObject jSong = songs.getJSONObject(j);

                                            searchObject.setSongTitle(jSong.getString("title"));
                                            searchObject.setSongUrl(BASE_TRACK_URL + jSong.getString("url"));
                                        }
                                    }

                                    // Tracks only with a streamable url.
                                    if(!(searchObject.getType().equals("Track") && searchObject.getSongUrl() == null))
                                        searchObjects.add(searchObject);
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

        return searchObjects;
    }


    public static List<RadioItem> parseRadio(JSONObject channelsObj)
    {
        List<RadioItem> items = new ArrayList<>();

        if(channelsObj != null)
        {
            try
            {
                // Needs a status of ok and a channels array. Each channel's id, title, image and
                // url are passed to RadioItem in that order, and a channel missing any of them
                // ends the loop.
                if (channelsObj.getString("status").equalsIgnoreCase("ok") && channelsObj.has("channels"))
                {
                    JSONArray channels  = channelsObj.getJSONArray("channels");

                    for(int i = 0; i < channels.length(); i++)
                    {
                        items.add(new RadioItem(channels.getJSONObject(i).getString("id"),
                                channels.getJSONObject(i).getString("title"),
                                channels.getJSONObject(i).getString("image"),
                                channels.getJSONObject(i).getString("url")));
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // Holds the channels parsed before any failure, or is empty when the status is not ok.
        return items;
    }
}
