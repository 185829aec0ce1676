/*
 * Carries a single public, mutable text message as a playlist event object.
 */
package fm.jewishmusic.application.events;

public class PlaylistEvent {
    public String message;
    public PlaylistEvent(String message){
        this.message = message;
    }
}
