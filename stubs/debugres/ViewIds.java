// Stand-in for the camera engine's debug view ids: the toggle of the debug overlay.
package debugres;

import com.kuaishou.merchantshop.R;

public final class ViewIds {
    public static final int debug_toggle = R.id.debug_toggle;
    public static final int debug_text = R.id.debug_text;
    public static final int basic_parameters_container = R.id.basic_parameters_container;
    public static final int encoder_info = R.id.encoder_info;
    public static final int camera_info = R.id.camera_info;
    public static final int custom_info = R.id.custom_info;

    private ViewIds() {
    }
}
