package resource;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class DrawableIds {
    public static final int tagBackground = R.drawable.tag_background;

    private DrawableIds() {
    }
}
