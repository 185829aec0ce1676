package fm.jewishmusic.application.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity.
 */
public class KeyboardHelper {
    /**
     * One shared instance; it holds no state, so every caller gets the same helper.
     */
    private static KeyboardHelper pInstance = null;

    public static KeyboardHelper getInstance() {
        if (pInstance == null)
            pInstance = new KeyboardHelper();

        return pInstance;
    }

    /**
     * Uses the focused view's window, or the whole window when nothing has focus.
     */
    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown, not only when it opened implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
