package app.resources;

import com.kuaishou.merchantshop.R;

/** Dimensions of dialogs. */
public final class Dimens {
    private Dimens() {
    }

    /** Dialog height used when the screen height is unknown. */
    public static final int DEFAULT_DIALOG_HEIGHT = R.dimen.default_dialog_height;
}
