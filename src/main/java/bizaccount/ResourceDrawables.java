package bizaccount;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class ResourceDrawables {
    public static final int list_divider = R.drawable.list_divider;

    private ResourceDrawables() {
    }
}
