package resources;

import com.kuaishou.merchantshop.R;

/** View ids of the guiding bubble. */
public final class ViewIds {
    public static final int shadow_layout = R.id.shadow_layout;
    public static final int bubble_content = R.id.bubble_content;

    private ViewIds() {
    }
}
