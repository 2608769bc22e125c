package emptystate;

import com.kuaishou.merchantshop.R;

/**
 * Holds the color resource ids of an empty-state view's default title, button and description
 * colors.
 */
public final class DefaultColors {
    public static final int colorIdB = R.color.empty_state_title;

    public static final int colorIdC = R.color.empty_state_button;

    public static final int colorIdD = R.color.empty_state_desc;

    private DefaultColors() {
    }
}
