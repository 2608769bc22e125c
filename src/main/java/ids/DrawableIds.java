package ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class DrawableIds {
    public static final int divider = R.drawable.divider;
    public static final int VERSION_ICON = R.drawable.version_icon;

    private DrawableIds() {
    }
}
