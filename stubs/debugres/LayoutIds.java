// Stand-in for the camera engine's debug layouts: the debug overlay of the preview.
package debugres;

import com.kuaishou.merchantshop.R;

public final class LayoutIds {
    public static final int debug_info_view = R.layout.debug_info_view;

    private LayoutIds() {
    }
}
