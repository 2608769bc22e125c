package app.util2;

import android.text.SpannableStringBuilder;
import android.view.View;

import app.util.SpanUtils;

/** Helpers that append styled and clickable runs of text to a {@link SpannableStringBuilder}. */
public final class SpannableTextUtils {

    private SpannableTextUtils() {
    }

    /** Appends text drawn at the given pixel size and colour. */
    public static void appendStyledText(SpannableStringBuilder builder, String text, int sizePx, int color) {
        SpanUtils.appendSizedColored(builder, text, sizePx, color);
    }

    /** Makes the range [start, end) clickable, calling the listener on a tap. */
    public static void setClickSpan(SpannableStringBuilder builder, int start, int end, View.OnClickListener listener) {
        SpanUtils.setClickSpan(builder, start, end, listener);
    }
}
