package fm.jewishmusic.application.miniplayer;

/**
 * One radio station: a title, an image and a stream url.
 */
public class RadioItem
{
    private String  id;
    private String  title;
    private String  image;
    private String  url;


    public RadioItem(String id, String title, String image, String url)
    {
        this.id     = id;
        this.title  = title;
        this.image  = image;
        this.url    = url;
    }


    public String getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }


    public String getImage() {
        return image;
    }


    public String getUrl() {
        return url;
    }


    /**
     * The station as a track that streams its url; the album given (the "radio" label) is what
     * puts MiniPlayerView in radio mode. Duration stays 0.
     */
    public TrackObject toTrackObject(String album)
    {
        // A station belongs to no album, so the album id stays null; the label passed in takes the
        // album title's place.
        return new TrackObject(title, album, null, image, url, 0);
    }
}
