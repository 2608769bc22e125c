/*
 * Gathers the R.id values of the custom-emotion activity and fragment layouts into named
 * constants, so the pages' code refers to each view through this class.
 */
package emotionbase;

import com.kuaishou.merchantshop.R;

/** View ids of the custom-emotion pages. */
public final class ViewIds {
    public static final int FRAGMENT_CONTAINER = R.id.emotion_fragment_container;
    public static final int LOADING_VIEW = R.id.emotion_loading_view;
    public static final int BACK_BUTTON = R.id.emotion_back_button;
    public static final int MANAGE_BUTTON = R.id.emotion_manage_button;
    public static final int COUNT_TEXT = R.id.emotion_count_text;
    public static final int RECYCLER_VIEW = R.id.emotion_recycler_view;
    public static final int EDIT_BAR = R.id.emotion_edit_bar;
    public static final int MOVE_BUTTON = R.id.emotion_move_button;
    public static final int DELETE_BUTTON = R.id.emotion_delete_button;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private ViewIds() {
    }
}
