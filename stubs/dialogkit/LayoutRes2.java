// Stand-in for the dialog kit library: layouts of the list dialog and its items.
package dialogkit;

import com.kuaishou.merchantshop.R;

public final class LayoutRes2 {
    public static final int listDialog = R.layout.dialogkit_list_dialog;
    public static final int listDialogCompact = R.layout.dialogkit_list_dialog;
    public static final int listItem = R.layout.dialogkit_list_item;
    public static final int listItemDetail = R.layout.dialogkit_list_item_detail;

    private LayoutRes2() {
    }
}
