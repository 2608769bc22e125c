package resid;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int task_card = R.layout.task_card;
    public static final int todo_list_card = R.layout.todo_list_card;
    public static final int university_card = R.layout.university_card;
    public static final int university_tab_item = R.layout.university_tab_item;
    public static final int unsupport_card = R.layout.unsupport_card;

    private LayoutIds() {
    }
}
