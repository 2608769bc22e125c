// Stand-in for the dialog kit library: color resources of the list dialog.
package dialogkit;

import com.kuaishou.merchantshop.R;

public final class ColorRes2 {
    public static final int defaultItemText = R.color.dialogkit_item_text;
    public static final int compactItemText = R.color.dialogkit_compact_item_text;

    private ColorRes2() {
    }
}
