package res;

import com.kuaishou.merchantshop.R;

/** Icons of the chat's more-functions panel. */
public final class IconRes {
    public static final int icon_camera = R.drawable.icon_camera;

    private IconRes() {
    }
}
