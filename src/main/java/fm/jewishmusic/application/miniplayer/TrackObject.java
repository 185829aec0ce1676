/*
 * Describes one playable track: display title, album name and id, artwork URL, stream URL and
 * duration. Every field is a String or a long, so the whole object can be written with Java
 * serialization. Instances are built from full values, from a title and stream link alone, from a
 * PlaylistTrackProvider, or field by field through the setters as ApiParser does. Title and album
 * are kept raw and decoded from HTML only in their getters.
 */
package fm.jewishmusic.application.miniplayer;

import android.text.Html;

import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;

import java.io.Serializable;

public class TrackObject implements Serializable
{
    private String  title;

    private String  album;
    private String  albumId;

    private String  artworkUrl;

    private String  linkStream;

    private long    duration;


    public TrackObject() {
    }


    public TrackObject(String title, String album, String albumId, String artworkUrl, String linkStream, long duration)
    {
        this.title       = title;
        this.album       = album;
        this.albumId     = albumId;
        this.artworkUrl  = artworkUrl;
        this.linkStream  = linkStream;
        this.duration    = duration;
    }


    /**
     * Sets only title and stream link; album, albumId and artworkUrl stay null and duration stays
     * 0.
     */
    public TrackObject(String title,  String linkStream)
    {
        this.title       = title;
        this.linkStream  = linkStream;
    }


    /**
     * Copies the playlist item's fields; duration is not taken from the item, so it stays 0.
     */
    public TrackObject(PlaylistTrackProvider item)
    {
        title       = item.getTitle();
        artworkUrl  = item.getThumburl();
        linkStream  = item.getTrackurl();
        album       = item.getAlbumName();
        albumId     = item.getAlbumId();
    }


    public String getTitle() {
        return Html.fromHtml(title).toString();
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getAlbum() {
        // A missing album gives an empty string, so callers can display it without their own null
        // check.
        if(album == null)
            return "";
        else
            return Html.fromHtml(album).toString();
    }


    public void setAlbum(String album) {
        this.album = album;
    }


    public String getAlbumId() {
        return albumId;
    }


    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }


    public String getArtworkUrl() {
        return artworkUrl;
    }


    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }


    public String getLinkStream() {
        return linkStream;
    }


    public void setLinkStream(String linkStream) {
        this.linkStream = linkStream;
    }


    public long getDuration() {
        return duration;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }
}
