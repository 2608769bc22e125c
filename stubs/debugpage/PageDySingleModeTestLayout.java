// Stand-in for a generated resource-id holder (layout of the dynamic page's single-mode test page).
package debugpage;

import com.kuaishou.merchantshop.R;

public final class PageDySingleModeTestLayout {
    public static final int main = R.layout.pagedy_single_mode_test;

    private PageDySingleModeTestLayout() {
    }
}
