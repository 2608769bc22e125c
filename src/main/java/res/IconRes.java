/*
 * Drawable ids of the seven icons of the chat's more-functions panel, one for each function.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Icons of the chat's more-functions panel. */
public final class IconRes {
    /**
     * Each field is only an id; the panel decides which icons to show and in which order.
     */
    public static final int icon_camera = R.drawable.icon_camera;
    public static final int icon_pictures = R.drawable.icon_pictures;
    public static final int icon_commodity = R.drawable.icon_commodity;
    public static final int icon_cs_evaluation = R.drawable.icon_cs_evaluation;
    public static final int icon_order = R.drawable.icon_order;
    public static final int icon_invite_order = R.drawable.icon_invite_order;
    public static final int icon_valet_refund = R.drawable.icon_valet_refund;

    private IconRes() {
    }
}
