/*
 * Searches for the largest text size that fits, stepping down from a starting size. One search
 * fits the text to a width on a single line, and the other fits it to a height when it is wrapped
 * to a given width. Each search copies the caller's TextPaint, because the measuring helpers set
 * the size on the paint they receive. A search stops at minTextSize even if the text still does
 * not fit. The public fields act as settings that every search reads, and the setters return this
 * so calls can be chained.
 */
package app.layout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Computes a text size so that the text fits the given bounds.
 *
 */
public class TextAutoSizer {

    /**
     * A value of zero or less means the search starts from the paint's current text size.
     */
    public float maxTextSize = -1;
    public float minTextSize = 10;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    /**
     * Amount subtracted on each pass of the width search; it must be positive for that loop to
     * move towards minTextSize.
     */
    public float textSizeStep = 1;

    public float findMaxSizeForWidth(TextPaint targetPaint, int maxWidth, CharSequence text) {
        if (PatchProxy.isSupport(TextAutoSizer.class)) {
            Object result = PatchProxy.applyThreeRefs(targetPaint, maxWidth, text, this, TextAutoSizer.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // A width of zero or less leaves the paint's size unchanged.
        if (maxWidth <= 0) {
            return targetPaint.getTextSize();
        }

        TextPaint paint = new TextPaint(targetPaint);

        float textSize = maxTextSize > 0 ? maxTextSize : paint.getTextSize();

        float targetWidth = measureTextWidth(text, paint, textSize);
        // Example: start 20, minimum 10, step 3 tries 20, 17, 14, 11 and then 10, clamped by
        // Math.max. The loop ends at the first size that fits or at the minimum.
        while (targetWidth > maxWidth && textSize > minTextSize) {
            textSize = Math.max(textSize - textSizeStep, minTextSize);
            targetWidth = measureTextWidth(text, paint, textSize);
        }

        return textSize;
    }

    public float findMaxSizeForHeight(TextPaint targetPaint, int width, int maxHeight, CharSequence text) {
        if (PatchProxy.isSupport(TextAutoSizer.class)) {
            Object result = PatchProxy.applyFourRefs(targetPaint, width, maxHeight, text, this, TextAutoSizer.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        if (width <= 0) {
            return targetPaint.getTextSize();
        }

        TextPaint paint = new TextPaint(targetPaint);

        float textSize = maxTextSize > 0 ? maxTextSize : paint.getTextSize();

        // Height is measured on a StaticLayout wrapped at the given width, and each miss lowers
        // the size by one unit, no lower than minTextSize.
        int targetHeight = getLayoutHeight(text, paint, width, textSize);
        while (targetHeight > maxHeight && textSize > minTextSize) {
            textSize = Math.max(textSize - 1, minTextSize);
            targetHeight = getLayoutHeight(text, paint, width, textSize);
        }

        return textSize;
    }

    public float measureTextWidth(CharSequence text, TextPaint textPaint, float textSize) {
        if (PatchProxy.isSupport(TextAutoSizer.class)) {
            Object result = PatchProxy.applyThreeRefs(text, textPaint, Float.valueOf(textSize), this, TextAutoSizer.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // Sets the size on the paint that was passed in, so callers hand over a copy they own.
        textPaint.setTextSize(textSize);
        return Layout.getDesiredWidth(text, textPaint);
    }

    public final int getLayoutHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        if (PatchProxy.isSupport(TextAutoSizer.class)) {
            Object result = PatchProxy.applyFourRefs(source, paint, width, Float.valueOf(textSize), this, TextAutoSizer.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        paint.setTextSize(textSize);
        // The final true adds font padding, and the two spacing fields set the line gaps, so both
        // change the height that is compared with maxHeight.
        StaticLayout layout = new StaticLayout(source, paint, width,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
                true);

        return layout.getHeight();
    }

    public TextAutoSizer setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;

        return this;
    }

    public TextAutoSizer setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        return this;
    }

    /**
     * Set the extra space to be added to each line of text to
     * set the distance between adjacent text lines.
     */
    public TextAutoSizer setLineSpacingExtra(float lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
        return this;
    }

    /**
     * Set the amount of space to be added to a line of text,
     * based on the specific line spacing multiplier.
     */
    public TextAutoSizer setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TextAutoSizer setTextSizeStep(float textSizeStep) {
        this.textSizeStep = textSizeStep;
        return this;
    }

    /**
     * Pairs a paint with its text, the same inputs the find methods take.
     */
    public interface TextSource {
        TextPaint getTextPaint();

        CharSequence getText();
    }
}
