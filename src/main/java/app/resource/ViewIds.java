package app.resource;

import com.kuaishou.merchantshop.R;

/** View ids of the home page top area. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int home_top_bg = R.id.home_top_bg;
    public static final int home_top_bg_promotion = R.id.home_top_bg_promotion;
    public static final int home_recyclerView = R.id.home_recyclerView;
}
