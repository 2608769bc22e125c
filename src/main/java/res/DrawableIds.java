/*
 * Drawable resource ids of the home, score, recording, search and OCR screens, copied from
 * R.drawable so the screens refer to them here.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class DrawableIds {
    public static final int e0 = R.drawable.e0;
    public static final int Y = R.drawable.y;
    public static final int ic_message_entry = R.drawable.ic_message_entry;
    public static final int ic_search_entry = R.drawable.ic_search_entry;
    /**
     * Shares its name stem with ColorIds.actionArrowTint and DimenIds.actionArrowPadding, which
     * are separate colour and dimension ids.
     */
    public static final int actionArrow = R.drawable.action_arrow;
    public static final int shop_app_tab_close_icon_normal = R.drawable.shop_app_tab_close_icon_normal;
    public static final int icon_remove_app = R.drawable.icon_remove_app;
    /**
     * The two skeleton drawables are separate ids for the banner and module backgrounds.
     */
    public static final int ic_skeleton_banner = R.drawable.ic_skeleton_banner;
    public static final int ic_skeleton_module_bg = R.drawable.ic_skeleton_module_bg;
    public static final int talent_workbench_bg = R.drawable.talent_workbench_bg;
    public static final int merchant_workbench_bg = R.drawable.merchant_workbench_bg;
    public static final int merchant_home_bg = R.drawable.merchant_home_bg;
    public static final int scoreArrow = R.drawable.score_arrow;
    /**
     * Checked and unchecked stars are two separate drawables.
     */
    public static final int starChecked = R.drawable.star_checked;
    public static final int starUnchecked = R.drawable.star_unchecked;
    public static final int titleIcon = R.drawable.title_icon;
    public static final int muteIcon = R.drawable.mute_icon;
    /**
     * Upper-case and camelCase fields are both plain drawable ids; the case of a name says nothing
     * about its kind.
     */
    public static final int RECORDING_ICON = R.drawable.recording_icon;
    public static final int RECORD_BACKGROUND = R.drawable.record_background;
    public static final int PREPARE_CANCEL_ICON = R.drawable.prepare_cancel_icon;
    public static final int WARNING_ICON = R.drawable.warning_icon;
    public static final int WARNING_BACKGROUND = R.drawable.warning_background;
    public static final int FINISHED_ICON = R.drawable.finished_icon;
    /**
     * The warning and normal progress bar drawables are separate resources.
     */
    public static final int record_progress_bar_warning = R.drawable.record_progress_bar_warning;
    public static final int record_progress_bar_normal = R.drawable.record_progress_bar_normal;
    public static final int ocrButtonBackground = R.drawable.ocr_button_background;
    public static final int searchIcon = R.drawable.search_icon;
    public static final int playCountIcon = R.drawable.play_count_icon;

    private DrawableIds() {
    }
}
