package fm.jewishmusic.application.dataproviders;

import com.google.firebase.database.DataSnapshot;

/**
 * One playlist, an id and a name; the tracks live in PlaylistTracksDB and point here by id.
 */
public class PlaylistProvider {
    private String id, name;

    public PlaylistProvider(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads a playlist node as overwriteLocalToFirebase writes it: the key is the id, the name is
     * under "TITLE".
     */
    public PlaylistProvider(DataSnapshot data) {
        // The id is the node's key, not a stored child.
        this.id = data.getKey();
        // A node without TITLE gives a null name; a non-string value throws ClassCastException.
        this.name = (String) data.child("TITLE").getValue();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
