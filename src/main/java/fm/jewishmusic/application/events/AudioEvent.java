/*
 * Carries a single public, mutable text message as an audio event object.
 */
package fm.jewishmusic.application.events;

public class AudioEvent {
    public String message;
    public AudioEvent(String message){
        this.message = message;
    }
}
