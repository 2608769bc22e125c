package resources;

import com.kuaishou.merchantshop.R;

/** Colour ids of the tip bar and of the shadowed image backgrounds. */
public final class MediaSourceManager {
    /** Text and background of a tip bar of window type 10, and of the other tip bars. */
    public static final int tipBarTextColor = R.color.tip_bar_text_color;
    public static final int defaultTextColor = R.color.tip_bar_default_text_color;
    public static final int tipBarBackgroundColor = R.color.tip_bar_background_color;
    public static final int defaultBackgroundColor = R.color.tip_bar_default_background_color;

    /** Fill and the three shadow strengths of the shadowed image backgrounds. */
    public static final int fillColor = R.color.shadow_fill_color;
    public static final int shadowColorStyle1 = R.color.shadow_color_style1;
    public static final int shadowColorStyle2 = R.color.shadow_color_style2;
    public static final int shadowColorStyle3 = R.color.shadow_color_style3;

    private MediaSourceManager() {}
}
