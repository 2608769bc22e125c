/*
 * Applies a given Typeface to text for both measuring and drawing, so laid-out widths match what
 * is painted. When the paint's previous typeface asked for bold or italic and the new typeface
 * lacks that style, the span fakes it with synthetic bold or a text skew. Both span callbacks
 * delegate to the static applyTypeface.
 */
package com.kuaishou.merchant.core.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface newType;

    public CustomTypefaceSpan(String family, @Nullable Typeface type) {
        super(family);
        newType = type;
    }

    public static void applyTypeface(Paint paint, @Nullable Typeface tf) {
        if (PatchProxy.applyVoidTwoRefs(paint, tf, null, CustomTypefaceSpan.class, "3")) {
            return;
        }
        // A null typeface leaves the paint completely untouched, including any fake styling.
        if (tf == null) {
            return;
        }

        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps only the styles the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with a new ITALIC (2) gives 3 & ~2 = 1, which is BOLD, so only fake bold
        // is turned on.
        int fake = oldStyle & ~tf.getStyle();

        // 字体加粗
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        // 字体倾斜
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to imitate italic; this flag and fake bold are
            // only ever set here, never cleared.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (PatchProxy.applyVoidOneRefs(tp, this, CustomTypefaceSpan.class, "1")) {
            return;
        }
        applyTypeface(tp, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (PatchProxy.applyVoidOneRefs(paint, this, CustomTypefaceSpan.class, "2")) {
            return;
        }
        applyTypeface(paint, newType);
    }
}
