package fm.jewishmusic.application.helpers;

import java.util.Locale;

/**
 * Time labels for the player.
 */
public class AudioHelper {

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on, e.g. 65000 gives "1:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Integer division drops the leftover milliseconds, so 59999 shows as "0:59".
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        // Minutes are padded only when hours lead, e.g. 3725000 gives "1:02:05".
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
