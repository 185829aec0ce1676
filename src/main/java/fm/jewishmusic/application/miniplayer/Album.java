package fm.jewishmusic.application.miniplayer;

import java.util.ArrayList;

/**
 * One album as ApiParser fills it; an album that failed to parse keeps empty lists and an empty
 * album URL, so the album page shows nothing rather than failing.
 */
public class Album
{
    private long    id;
    private String  title;
    /**
     * Starts as "" rather than null, so an album whose URL was never set still hands callers a
     * string.
     */
    private String  albumUrl    = "";
    private String  artworkUrl;

    /**
     * Both lists start empty, so an album with no artists or tracks still gives callers a list to
     * iterate.
     */
    private ArrayList<TaxonomyArtist> taxonomyArtists = new ArrayList<>();
    private ArrayList<TrackObject>    tracks          = new ArrayList<>();


    public Album() {
    }


    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getAlbumUrl() {
        return albumUrl;
    }


    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }


    public String getArtworkUrl() {
        return artworkUrl;
    }


    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }


    public ArrayList<TaxonomyArtist> getTaxonomyArtists() {
        return taxonomyArtists;
    }


    public void setTaxonomyArtists(ArrayList<TaxonomyArtist> taxonomyArtists) {
        this.taxonomyArtists = taxonomyArtists;
    }


    /**
     * The list itself is returned, not a copy: adding to it changes the album's tracks.
     */
    public ArrayList<TrackObject> getTracks() {
        return tracks;
    }


    public void setTracks(ArrayList<TrackObject> tracks) {
        this.tracks = tracks;
    }
}
