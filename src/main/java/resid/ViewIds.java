package resid;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    /**
     * The task_ ids name a pager and its header. The indicator ids beside them carry no card
     * prefix.
     */
    public static final int task_view_pager = R.id.task_view_pager;
    public static final int task_head_layout = R.id.task_head_layout;
    public static final int indicator_container = R.id.indicator_container;
    public static final int indicator_view = R.id.indicator_view;
    public static final int todo_recycler_view = R.id.todo_recycler_view;
    public static final int todo_expand_button = R.id.todo_expand_button;
    /**
     * tab_text shares no prefix with the others.
     */
    public static final int tab_text = R.id.tab_text;
    public static final int university_header = R.id.university_header;
    public static final int university_tab_layout = R.id.university_tab_layout;
    public static final int university_view_pager = R.id.university_view_pager;

    private ViewIds() {
    }
}
