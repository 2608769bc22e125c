// Stand-in for the dialog kit library: view ids in the list dialog layouts.
package dialogkit;

import com.kuaishou.merchantshop.R;

public final class ViewIdRes {
    public static final int title = R.id.dialogkit_title;
    public static final int message = R.id.dialogkit_message;
    public static final int divider = R.id.dialogkit_divider;
    public static final int items = R.id.dialogkit_items;
    public static final int itemText = R.id.dialogkit_item_text;
    public static final int itemSubtext = R.id.dialogkit_item_subtext;
    public static final int itemIcon = R.id.dialogkit_item_icon;
    public static final int detailText = R.id.dialogkit_detail_text;
    public static final int detailIcon = R.id.dialogkit_detail_icon;
    public static final int itemDivider = R.id.dialogkit_item_divider;

    private ViewIdRes() {
    }
}
