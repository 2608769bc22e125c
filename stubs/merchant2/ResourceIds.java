// Stand-in for the shared resource id table: auto ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int activity_image_detail = R.layout.activity_image_detail;  // layout
    public static final int bubble_custom_dyn = R.layout.bubble_custom_dyn;  // layout
    public static final int merchant_album_fragment = R.layout.merchant_album_fragment;  // layout
    public static final int merchant_preview_fragment = R.layout.merchant_preview_fragment;  // layout
    public static final int popupResource = R.string.popup_resource;  // string
    public static final int upgradeDialog = R.layout.upgrade_dialog;  // layout
}
