// Stand-in for a generated resource-id holder (views of the dynamic page's single-mode test page).
package debugpage;

import com.kuaishou.merchantshop.R;

public final class PageDySingleModeTestIds {
    public static final int closeButton = R.id.pagedy_test_close;
    public static final int reloadButton = R.id.pagedy_test_reload;
    public static final int container = R.id.pagedy_test_container;
    public static final int fragmentContainer = R.id.pagedy_test_fragment;

    private PageDySingleModeTestIds() {
    }
}
