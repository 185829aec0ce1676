package fm.jewishmusic.application.dataproviders;

/**
 * One album of the Torah shiurim tab; url holds the thumbnail URL.
 */
public class TorahShiurimProvider {
    /**
     * Set only by the constructor; with no setters a row never changes after creation.
     */
    private String id, name, description, url;

    public TorahShiurimProvider(String id, String name, String description, String url) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
