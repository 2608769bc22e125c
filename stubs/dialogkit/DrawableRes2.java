// Stand-in for the dialog kit library: item backgrounds of the list dialog (the top item has rounded top corners).
package dialogkit;

import com.kuaishou.merchantshop.R;

public final class DrawableRes2 {
    public static final int itemBg = R.drawable.dialogkit_item_bg;
    public static final int itemTopBg = R.drawable.dialogkit_item_top_bg;
    public static final int compactItemBg = R.drawable.dialogkit_item_bg;
    public static final int compactItemTopBg = R.drawable.dialogkit_item_top_bg;

    private DrawableRes2() {
    }
}
