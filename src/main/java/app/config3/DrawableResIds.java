package app.config3;

import com.kuaishou.merchantshop.R;

/** Drawable resources of the message screens. */
public final class DrawableResIds {
    public static final int loadingPlaceholder = R.drawable.message_loading_placeholder;

    private DrawableResIds() {
    }
}
