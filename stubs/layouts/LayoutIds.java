// Stand-in for a generated resource-id holder (layouts of the tab layout components).
package layouts;

import com.kuaishou.merchantshop.R;

public final class LayoutIds {
    public static final int defaultLayout = R.layout.tab_layout_default;
    public static final int firstLayout = R.layout.tab_layout_first;
    public static final int secondLayout = R.layout.tab_layout_second;

    private LayoutIds() {
    }
}
