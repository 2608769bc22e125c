package merchant.webview;

import com.kuaishou.merchantshop.R;

/**
 * View id resource ids under the names the code uses.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int cancel = R.id.cancel;  // id
    public static final int confirm = R.id.confirm;  // id
    public static final int contentFl = R.id.content_fl;  // id
    public static final int firstColumn = R.id.first_column;  // id
    public static final int maskView = R.id.mask_view;  // id
    public static final int secondColumn = R.id.second_column;  // id
    public static final int sheet_bg = R.id.sheet_bg;  // id
    public static final int thirdColumn = R.id.third_column;  // id
    public static final int title = R.id.title;  // id
}
