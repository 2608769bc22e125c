package y60;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class DrawableIds {
    public static final int verify_status_icon_1 = R.drawable.verify_status_icon_1;
    public static final int verify_status_icon_2 = R.drawable.verify_status_icon_2;
    public static final int verify_status_icon_4 = R.drawable.verify_status_icon_4;
    public static final int verify_status_icon_6 = R.drawable.verify_status_icon_6;

    private DrawableIds() {
    }
}
