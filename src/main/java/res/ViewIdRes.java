package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (views) of the in-app notice view. */
// generated-ids
public final class ViewIdRes {
    public static final int image = R.id.image;
    public static final int scrollView = R.id.scrollView;
    public static final int container = R.id.container;
    public static final int title = R.id.title;
    public static final int content = R.id.content;

    private ViewIdRes() {
    }
}
