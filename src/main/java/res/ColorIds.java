/*
 * Colour resource ids of the home, chat and dialog screens, copied from R.color so the screens
 * refer to them here.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the screens of this package. */
// generated-ids
public final class ColorIds {
    /**
     * Each field is a resource id; the actual colour comes from resolving it, so theme or night
     * overrides still apply.
     */
    public static final int forcedColor = R.color.forcedColor;
    public static final int fallbackColor = R.color.fallbackColor;
    public static final int actionArrowTint = R.color.actionArrowTint;
    public static final int GC1 = R.color.GC1;
    public static final int home_link_item_text = R.color.home_link_item_text;
    public static final int main_title_highlight_color = R.color.main_title_highlight_color;
    public static final int sub_title_highlight_color = R.color.sub_title_highlight_color;
    public static final int tips_highlight_color = R.color.tips_highlight_color;
    public static final int titleIconTint = R.color.titleIconTint;
    /**
     * buyerTagText and buyerTagBackground are two separate resources; changing one colour does not
     * change the other.
     */
    public static final int buyerTagText = R.color.buyerTagText;
    public static final int buyerTagBackground = R.color.buyerTagBackground;
    public static final int officialTagText = R.color.officialTagText;
    public static final int resignedWaiterText = R.color.resignedWaiterText;
    public static final int dialog_data_divider_bg = R.color.dialog_data_divider_bg;
    /**
     * Dialog colours: the button background and the cancel button text are separate ids.
     */
    public static final int task_dialog_btn_background = R.color.task_dialog_btn_background;
    public static final int dialog_cancel_button_text_color = R.color.dialog_cancel_button_text_color;

    private ColorIds() {
    }
}
