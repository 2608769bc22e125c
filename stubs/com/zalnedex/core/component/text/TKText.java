// Stand-in for the dynamic-UI engine's text component: the script-facing component is not rebuilt
// here; it keeps the text style a script set, which the rich-text spans fall back to.
package com.zalnedex.core.component.text;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.zalnedex.core.bridge.JSContext;
import com.zalnedex.core.bridge.TKJSContext;

/** A text component of a dynamic-UI page and the style its spans inherit. */
public class TKText {
    @Nullable
    private final TKJSContext jsContext;
    /** Whether font sizes follow the user's system font scale. */
    public boolean adjustFontSizeWithSystemChange;
    private int fontSize;
    @Nullable
    private String fontWeight;
    @Nullable
    private String fontStyle;
    @Nullable
    private Typeface typeface;

    public TKText(@Nullable TKJSContext jsContext) {
        this.jsContext = jsContext;
    }

    @Nullable
    public JSContext getJSContext() {
        return jsContext;
    }

    @Nullable
    public TKJSContext getTKJSContext() {
        return jsContext;
    }

    /** Font size in dp; 0 when unset. */
    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Nullable
    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(@Nullable String fontWeight) {
        this.fontWeight = fontWeight;
    }

    @Nullable
    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(@Nullable String fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(@Nullable Typeface typeface) {
        this.typeface = typeface;
    }
}
