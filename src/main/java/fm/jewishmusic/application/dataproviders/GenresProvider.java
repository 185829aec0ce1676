/*
 * Holds an id and a name, both set once by the constructor and only read afterwards.
 */
package fm.jewishmusic.application.dataproviders;

/**
 * One genre of the genres tab.
 */
public class GenresProvider {
    private String id, name;

    public GenresProvider(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
