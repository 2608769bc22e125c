// Resource ids of the shared widget library's pager views (outside code's id holder).
package ho;

import com.kuaishou.merchantshop.R;

/** View ids inside view_pager_with_indicator. */
public final class Ids {
    public static final int view_pager = R.id.view_pager;
    public static final int page_indicator = R.id.page_indicator;

    private Ids() {}
}
