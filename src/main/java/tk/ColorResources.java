package tk;

import com.kuaishou.merchantshop.R;

/** Resource ids (colours) used by the screens of this package. */
// generated-ids
public final class ColorResources {
    public static final int bf_bottom_tab_text_default = R.color.bf_bottom_tab_text_default;
    public static final int bf_bottom_tab_text_selected = R.color.bf_bottom_tab_text_selected;

    private ColorResources() {
    }
}
