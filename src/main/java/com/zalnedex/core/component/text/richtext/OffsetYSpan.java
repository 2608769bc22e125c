/*
 * Shifts the baseline of the text it covers by a fixed number of pixels, both when measuring and
 * when drawing. A positive value moves the text down and a negative value moves it up.
 */
package com.zalnedex.core.component.text.richtext;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

public class OffsetYSpan extends SuperscriptSpan {

    public final int mOffsetY;

    public OffsetYSpan(int offsetY) {
        this.mOffsetY = offsetY;
    }

    public final void applyOffset(TextPaint tp) {
        tp.baselineShift += mOffsetY;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        applyOffset(tp);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
        applyOffset(tp);
    }
}
