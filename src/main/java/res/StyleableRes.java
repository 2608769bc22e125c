package res;

import com.kuaishou.merchantshop.R;

/** Styleable attribute sets of the in-app notice view. */
// generated-ids
public final class StyleableRes {
    public static final int[] noticeView = R.styleable.noticeView;

    private StyleableRes() {
    }
}
