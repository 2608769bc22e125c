/*
 * Replaces the characters it covers with blank space of a fixed width. getSize reports the stored
 * width whatever the text or paint, draw paints nothing, and the font metrics passed in are left
 * untouched.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedWidthSpan extends ReplacementSpan {
    public int width;

    public FixedWidthSpan(int width) {
        this.width = width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return this.width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
    }
}
