// Stand-in for the SimpleText span library (not served here): a Spannable text whose chosen range
// is clickable on a TextView and shows a colour while pressed.
package com.jaychang.st;

import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SimpleText extends SpannableString {
    private Range range;
    private int pressedColorRes;

    private SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(CharSequence text) {
        return new SimpleText(text);
    }

    /** Picks the first occurrence of the part; none when the text lacks it. */
    public SimpleText first(String part) {
        int start = toString().indexOf(part);
        range = start < 0 ? null : new Range(start, start + part.length());
        pressedColorRes = 0;
        return this;
    }

    public SimpleText pressedTextColor(int colorRes) {
        pressedColorRes = colorRes;
        return this;
    }

    /** Makes the picked range clickable on the TextView. */
    public SimpleText onClick(TextView textView, OnTextClickListener listener) {
        if (range == null)
            return this;
        final Range clicked = range;
        final int colorRes = pressedColorRes;
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Selection.removeSelection((Spannable) textView.getText());
                listener.onClicked(subSequence(clicked.from, clicked.to), clicked, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Pressed while the touched link is selected by the movement method.
                CharSequence shown = textView.getText();
                if (colorRes != 0 && shown instanceof Spannable
                        && Selection.getSelectionStart(shown) == ((Spannable) shown).getSpanStart(this))
                    ds.setColor(ContextCompat.getColor(textView.getContext(), colorRes));
            }
        }, clicked.from, clicked.to, SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public interface OnTextClickListener {
        void onClicked(CharSequence text, Range range, Object tag);
    }

    /** A range of the text, from inclusive to exclusive. */
    public static class Range {
        public final int from;
        public final int to;

        Range(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }
}
