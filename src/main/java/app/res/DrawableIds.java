/*
 * Maps drawable resource ids to fields that screen code reads. Each field holds the R.drawable id
 * whose name it carries, some of them under a camelCase spelling.
 */
package app.res;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the home page and the customer service status. */
public final class DrawableIds {
    /**
     * The four status fields rename status_online and its siblings in camelCase; every other field
     * below keeps the R name unchanged.
     */
    public static final int statusOnline = R.drawable.status_online;
    public static final int statusBusy = R.drawable.status_busy;
    public static final int statusAway = R.drawable.status_away;
    public static final int statusOffline = R.drawable.status_offline;
    public static final int cross_border_top_bg_default = R.drawable.cross_border_top_bg_default;
    public static final int cross_border_top_bg_role_one = R.drawable.cross_border_top_bg_role_one;
    public static final int default_background = R.drawable.default_background;
    public static final int merchant_background = R.drawable.merchant_background;
    public static final int workbench_switch_background = R.drawable.workbench_switch_background;
    public static final int ic_todo_collapse = R.drawable.ic_todo_collapse;
    public static final int ic_todo_expand = R.drawable.ic_todo_expand;

    /**
     * No instances are made; the class only carries ids.
     */
    private DrawableIds() {
    }
}
