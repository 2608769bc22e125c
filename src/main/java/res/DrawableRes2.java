package res;

import com.kuaishou.merchantshop.R;

/** Drawables of the message content items. */
public final class DrawableRes2 {
    public static final int placeholder = R.drawable.placeholder;
    public static final int priceLabelBackground = R.drawable.price_label_background;

    private DrawableRes2() {
    }
}
