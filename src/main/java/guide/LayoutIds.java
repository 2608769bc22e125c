package guide;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int fragment_scan_result_page = R.layout.fragment_scan_result_page;

    private LayoutIds() {
    }
}
