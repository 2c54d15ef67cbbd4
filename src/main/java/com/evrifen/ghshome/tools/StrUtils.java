/*
 * Text helpers: a blank-string test, two-decimal formatting, and a TextView routine that cuts long
 * text to a line limit and adds a coloured expand label.
 */
package com.evrifen.ghshome.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * String helpers.
 */
public class StrUtils {

    public static boolean isStringValueOk(String value) {
        // Whitespace-only input counts as empty: null, "" and "  " give false, while " a" gives
        // true.
        return value != null && value.trim().length() > 0;
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String formatDoubleData(double value) {
        // The fixed locale keeps the result the same whatever language the device uses.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Shows text whole when expanded or when it fits in maxLines; otherwise cuts it to maxLines
     * with "…" and a link text in the colour colorRes. Runs once the view is laid out.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxLines,
                                       final String text, final String expandText, final int colorRes,
                                       final boolean expanded) {
        // Posting defers the work until the view is laid out, so getWidth has a value; a width of
        // zero or less still falls back to the full text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                TextPaint paint = textView.getPaint();
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (expanded || text == null || width <= 0 || new StaticLayout(text, paint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount() <= maxLines) {
                    textView.setText(text);
                    return;
                }
                // The maxLines block is treated as one long line, less the width of the ellipsis
                // and label and one text size of margin; e.g. width 300, maxLines 2, label 60 px
                // and text size 40 leave 500 px.
                float room = width * maxLines - paint.measureText("…" + expandText) - paint.getTextSize();
                CharSequence shown = TextUtils.ellipsize(text, paint, room, TextUtils.TruncateAt.END);
                SpannableStringBuilder builder = new SpannableStringBuilder(shown).append(expandText);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                        shown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        });
    }
}
