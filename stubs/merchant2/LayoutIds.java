// Stand-in for the shared resource id table: resource ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/** Layout ids of the merchant core widgets. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int videoController = R.layout.core_video_controller;
}
