// Layout ids of the shared widget library's pager views (outside code's id holder).
package ho;

import com.kuaishou.merchantshop.R;

/** Layout of a pager with a dot indicator. */
public final class Layouts {
    public static final int view_pager_with_indicator = R.layout.view_pager_with_indicator;

    private Layouts() {}
}
