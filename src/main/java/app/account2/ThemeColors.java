/*
 * Holds colour resource ids for the account screens, copied from R.color; resolve them through a
 * Context before painting, since they are ids, not ARGB values.
 */
package app.account2;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the screens of this package. */
// generated-ids
public final class ThemeColors {
    public static final int action_bar_background = R.color.action_bar_background;
    public static final int tag_gradient = R.color.tag_gradient;
    public static final int tag_text_color = R.color.tag_text_color;
    public static final int tag_border_color = R.color.tag_border_color;
    public static final int color_57F7F9 = R.color.color_57F7F9;
    public static final int tagPrimary = R.color.tagPrimary;
    public static final int tagSecondary = R.color.tagSecondary;
    public static final int tagBackground = R.color.tagBackground;

    /**
     * Constants only, so no instances.
     */
    private ThemeColors() {
    }
}
