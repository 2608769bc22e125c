package app.main;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the screens of this package. */
// generated-ids
public final class Colors {
    public static final int container_switch_loading_background_color = R.color.container_switch_loading_background_color;

    private Colors() {
    }
}
