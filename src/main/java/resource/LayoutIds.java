package resource;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int second_floor_guiding_layout = R.layout.second_floor_guiding_layout;

    private LayoutIds() {
    }
}
