package fm.jewishmusic.application.miniplayer;

/**
 * One search result; type is "Artist", "Album" or "Track". For tracks, id and title are those of
 * the album and songTitle, songUrl those of the song.
 */
public class SearchObject
{
    private String  type;
    private String  id;
    private String  title;
    private String  image;
    private String  songTitle;
    private String  songUrl;


    public SearchObject() {
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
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


    public String getImage() {
        return image;
    }


    public void setImage(String image) {
        this.image = image;
    }


    public String getSongTitle() {
        return songTitle;
    }


    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }


    public String getSongUrl() {
        return songUrl;
    }


    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }


    /**
     * The song as a track of its album, streaming songUrl.
     */
    public TrackObject toTrackObject()
    {
        // Title, album title and album id come from the song and its album, as the class comment
        // lays out. Duration is 0 until the player learns the real one on preparation.
        return new TrackObject(songTitle, title, id, image, songUrl, 0);
    }
}
