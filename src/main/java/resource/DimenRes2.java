package resource;

import com.kuaishou.merchantshop.R;

/** The attributes a toast style may set, and their indexes in the TypedArray read with TOAST_STYLE_ATTRS. */
public final class DimenRes2 {
    public static final int[] TOAST_STYLE_ATTRS = R.styleable.KsToastStyle;
    public static final int BACKGROUND_COLOR = R.styleable.KsToastStyle_ksToastBackgroundColor;
    public static final int TEXT_COLOR = R.styleable.KsToastStyle_ksToastTextColor;
    public static final int SPEAK_TEXT = R.styleable.KsToastStyle_ksToastSpeakText;
    public static final int ICON = R.styleable.KsToastStyle_ksToastIcon;

    private DimenRes2() {
    }
}
