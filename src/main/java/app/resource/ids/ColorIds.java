/*
 * Maps local names to the app's colour resource ids for tag, feedback-state, icon-tint and
 * gradient colours. Each id is resolved to a colour value at use, for example through
 * ResourceUtils.getColor.
 */
package app.resource.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the screens of this package. */
// generated-ids
public final class ColorIds {
    /**
     * These values are resource ids, not ARGB colours. Passing one straight to a setter that
     * expects a colour int draws a wrong colour.
     */
    public static final int selectedTagText = R.color.selectedTagText;
    public static final int normalTagText = R.color.normalTagText;
    public static final int LOGOUT_TEXT_COLOR = R.color.LOGOUT_TEXT_COLOR;
    public static final int success_icon_tint = R.color.success_icon_tint;
    public static final int associated_icon_tint = R.color.associated_icon_tint;
    public static final int background_gradient_start = R.color.background_gradient_start;
    public static final int background_gradient_end = R.color.background_gradient_end;
    public static final int tagBackground = R.color.tagBackground;
    public static final int tagText = R.color.tagText;
    public static final int ownerTagTextColor = R.color.ownerTagTextColor;
    public static final int feedback_replied = R.color.feedback_replied;
    public static final int feedback_unreplied = R.color.feedback_unreplied;

    private ColorIds() {
    }
}
