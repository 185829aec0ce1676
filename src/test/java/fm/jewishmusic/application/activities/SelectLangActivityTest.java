/*
 * Drives the language screen through Robolectric. After the Hebrew option is clicked, the heading
 * and the continue button must change text at once, and the locale must read back as "he".
 * Clicking continue must then start LoginOptions, whose skip label shows in Hebrew. A MainActivity
 * built afterwards must come to show a given Hebrew text somewhere in its view tree.
 */
package fm.jewishmusic.application.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SelectLangActivityTest extends AppTest {

    /**
     * Depth-first search of the view tree: it returns true as soon as any TextView, the root
     * included, shows exactly that text, and false when neither the view nor any child matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void hebrewSwitchesTextsAtOnceIsSavedAndUsedByCatalogAndLaterScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SelectLangActivity lang = Robolectric.buildActivity(SelectLangActivity.class,
                new Intent(context, SelectLangActivity.class).putExtra("is_login", true)).setup().get();
        lang.findViewById(R.id.radio_hebrew).performClick();
        Button next = lang.findViewById(R.id.btn_continue);
        assertEquals("בחר שפה", ((TextView) lang.findViewById(R.id.tv_select_language)).getText().toString());
        assertEquals("המשך בעברית", next.getText().toString());
        // A new PrefsHelper reads the locale back, so the choice must already be stored before
        // continue is clicked.
        assertEquals("he", new PrefsHelper(context).getLocale());

        next.performClick();
        assertEquals(LoginOptions.class.getName(), shadowOf(lang).getNextStartedActivity().getComponent().getClassName());
        LoginOptions options = Robolectric.buildActivity(LoginOptions.class).setup().get();
        assertEquals("דלג", ((TextView) options.findViewById(R.id.skip)).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The catalog text can arrive after setup, so the condition is handed to idleUntil rather
        // than checked once.
        idleUntil(() -> shows(main.getWindow().getDecorView(), "אור הבוקר"));
    }
}
