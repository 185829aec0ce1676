package fm.jewishmusic.application.dataproviders;

/**
 * One artist of the artists tab; url holds the thumbnail URL.
 */
public class ArtistProvider {
    /**
     * Set only in the constructor; with no setters an instance never changes.
     */
    private String id, url, name;

    public ArtistProvider(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
