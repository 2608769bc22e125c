/*
 * Draws the span's drawable centred on the middle of the text line at the span's x position,
 * tinted to the paint's current color when tint is on.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/** An icon inside text, centred on the text line; with tint on it takes the text's color. */
public class IconImageSpan extends ImageSpan {
    private boolean tint;

    public IconImageSpan(@NonNull Drawable drawable, @NonNull String source) {
        super(drawable, source);
    }

    public void setTint(boolean tint) {
        this.tint = tint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if (tint) {
            // SRC_IN keeps the icon's own alpha shape and fills it entirely with the text color.
            drawable.setColorFilter(new PorterDuffColorFilter(paint.getColor(), PorterDuff.Mode.SRC_IN));
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative and descent positive, so half their sum moves the baseline y up to
        // the line's middle; e.g. y=100, ascent=-30, descent=10 gives 90.
        int lineCenter = y + (fm.descent + fm.ascent) / 2;
        // Going up half the bounds height centres the icon, so a 20-pixel-high drawable with its
        // centre at 90 starts at 80.
        int transY = lineCenter - drawable.getBounds().height() / 2;
        // save and restore keep this translation from reaching later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
