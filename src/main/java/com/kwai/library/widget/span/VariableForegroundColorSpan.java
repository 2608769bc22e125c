/*
 * A foreground color span whose color lives in the public field mColor, so callers can change it
 * after the span is attached; the parent is always built with 0, and both getForegroundColor and
 * updateDrawState read mColor instead.
 */
package com.kwai.library.widget.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class VariableForegroundColorSpan extends ForegroundColorSpan {
    public VariableForegroundColorSpan() {
        super(0);
    }

    public VariableForegroundColorSpan(@ColorInt int color) {
        super(0);
        mColor = color;
    }

    public VariableForegroundColorSpan(Parcel src) {
        super(src);
        // The parent constructor reads its own int first, so mColor follows it in the parcel, in
        // the same order that writeToParcel writes them.
        mColor = src.readInt();
    }

    public int mColor;

    @ColorInt
    @Override
    public int getForegroundColor() {
        return mColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(mColor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mColor);
    }


}
