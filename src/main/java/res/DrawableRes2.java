package res;

import com.kuaishou.merchantshop.R;

/** Drawables of the message content items. */
public final class DrawableRes2 {
    public static final int placeholder = R.drawable.placeholder;

    private DrawableRes2() {
    }
}
