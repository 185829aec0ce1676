/*
 * The no-arg constructor with setters fills a row field by field, while the four-argument
 * constructor sets all at once; description has no setter, so only that constructor sets it.
 */
package fm.jewishmusic.application.dataproviders;

/**
 * One album row in the album lists and the album queue; url holds the thumbnail URL.
 */
public class RecentAlbumsProvider {
    private String id, title, description, url;

    /**
     * Every field stays null until a setter fills it.
     */
    public RecentAlbumsProvider() {
    }

    public RecentAlbumsProvider(String id, String title, String description, String url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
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

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
