/*
 * Constants naming drawable resource ids, each under exactly its drawable's name, for menu icons,
 * folder icons, voice message states and the auto assist icons; entries are kept in character
 * order.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/**
 * Drawable resource ids under the names the code uses.
 */
public final class DrawableIds {
    /**
     * Private constructor: the class only holds constants.
     */
    private DrawableIds() {
    }

    /**
     * Each value is an id for setImageResource or ContextCompat getDrawable, not a drawable.
     */
    public static final int associateDivider = R.drawable.associate_divider;  // drawable
    public static final int checked = R.drawable.checked;  // drawable
    /**
     * folder_icon and folder_icon_alt are separate drawables.
     */
    public static final int folder_icon = R.drawable.folder_icon;  // drawable
    public static final int folder_icon_alt = R.drawable.folder_icon_alt;  // drawable
    /**
     * The auto assist icons come as a close and an open pair.
     */
    public static final int ic_auto_assist_close = R.drawable.ic_auto_assist_close;  // drawable
    public static final int ic_auto_assist_open = R.drawable.ic_auto_assist_open;  // drawable
    public static final int ic_menu_add_emotion = R.drawable.ic_menu_add_emotion;  // drawable
    public static final int ic_menu_delete = R.drawable.ic_menu_delete;  // drawable
    public static final int ic_menu_expand = R.drawable.ic_menu_expand;  // drawable
    public static final int ic_menu_recall = R.drawable.ic_menu_recall;  // drawable
    public static final int ic_menu_reference = R.drawable.ic_menu_reference;  // drawable
    /**
     * The numbered menu type icons keep their names as they stand.
     */
    public static final int ic_menu_type_3 = R.drawable.ic_menu_type_3;  // drawable
    public static final int ic_menu_type_5 = R.drawable.ic_menu_type_5;  // drawable
    public static final int ic_menu_type_8 = R.drawable.ic_menu_type_8;  // drawable
    public static final int more_icon = R.drawable.more_icon;  // drawable
    public static final int question_icon = R.drawable.question_icon;  // drawable
    /**
     * Voice messages have their own drawables for a failed download and an unplayed dot.
     */
    public static final int voice_download_failed = R.drawable.voice_download_failed;  // drawable
    public static final int voice_unplayed_dot = R.drawable.voice_unplayed_dot;  // drawable
}
