package resource;

import com.kuaishou.merchantshop.R;

/** View ids that the page components give to views they add at run time. */
public final class ResIds {
    /** The footer pinned to the bottom of a nested list's container. */
    public static final int footView = R.id.pagedy_foot_view;

    private ResIds() {
    }
}
