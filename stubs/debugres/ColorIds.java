// Stand-in for the camera engine's debug colour ids: the axes of the frame-rate chart.
package debugres;

import com.kuaishou.merchantshop.R;

public final class ColorIds {
    public static final int axis_text_color = R.color.axis_text_color;
    public static final int axis_color = R.color.axis_color;

    private ColorIds() {
    }
}
