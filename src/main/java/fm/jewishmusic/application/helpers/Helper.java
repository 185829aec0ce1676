package fm.jewishmusic.application.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small static helpers.
 */
public class Helper {

    /**
     * Opens a chooser of the email apps with the message filled in; the user sends it.
     */
    public static void send_email(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // A null title leaves the chooser with the system's default title.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
