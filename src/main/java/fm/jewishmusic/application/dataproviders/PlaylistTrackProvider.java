/*
 * Holds one playlist track as plain strings, built from explicit values, from a Firebase
 * DataSnapshot or from a player TrackObject. Values enter through the constructors or setters and
 * leave through getters, as a Gson JSON string, or as a key that joins album id and title.
 */
package fm.jewishmusic.application.dataproviders;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;

import fm.jewishmusic.application.miniplayer.TrackObject;

public class PlaylistTrackProvider {
    private String id, title, thumburl, trackurl,albumName,albumId,playlistid;

    public PlaylistTrackProvider(String id, String title, String thumburl, String trackurl,String albumName,String albumId,String playlistid) {
        this.id = id;
        this.title = title;
        this.thumburl = thumburl;
        this.trackurl = trackurl;
        this.albumName = albumName;
        this.albumId = albumId;
        this.playlistid = playlistid;
    }
    /**
     * The snapshot key becomes the id and each field comes from a named child; an absent child
     * yields null, and a value stored as anything but a string makes the cast throw
     * ClassCastException. The playlist id is read from the lowercase playlistid child, unlike the
     * uppercase names used for the other fields.
     */
    public PlaylistTrackProvider(DataSnapshot data){
        this.id= data.getKey();
        this.title= (String) data.child("TITLE").getValue();
        this.thumburl= (String) data.child("THUMBURL").getValue();
        this.trackurl= (String) data.child("TRACKURL").getValue();
        this.albumName = (String) data.child("ALBUM").getValue();
        this.albumId = (String) data.child("ALBUMID").getValue();
        this.playlistid = (String) data.child("playlistid").getValue();

    }
    /**
     * Copies only title, album id, artwork, stream link and album name, so id and playlistid stay
     * null until their setters are called.
     */
    public PlaylistTrackProvider(TrackObject data){
        this.title = data.getTitle();
        this.albumId = data.getAlbumId();
        this.thumburl = data.getArtworkUrl();
        this.trackurl = data.getLinkStream();
        this.albumName = data.getAlbum();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getTrackurl() {
        return trackurl;
    }

    public void setTrackurl(String trackurl) {
        this.trackurl = trackurl;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }
    public String getAlbumName() {
        return albumName;
    }
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    public String getAlbumId() {
        return albumId;
    }
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String toJson() {
        Gson gson = new Gson();
        // Gson serializes the seven private fields by reflection, and by its default settings null
        // fields, such as an unset id, are left out of the output.
        String json = gson.toJson(this);
        return json;
    }

    public String getUniqueAlbumTrack() {
        // Plain concatenation with no separator, e.g. album id "42" and title "Shalom" give
        // "42Shalom"; a null part appears as the text "null".
        return this.getAlbumId() + this.getTitle();
    }
}
