// Stand-in for the camera engine's debug view ids: the toggle of the debug overlay.
package debugres;

import com.kuaishou.merchantshop.R;

public final class ViewIds {
    public static final int debug_toggle = R.id.debug_toggle;
    public static final int debug_text = R.id.debug_text;

    private ViewIds() {
    }
}
