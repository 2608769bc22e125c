/*
 * Gathers dimension resource ids under names the screens can use. Each field holds the R.dimen id
 * that carries the same name.
 */
package app.res;

import com.kuaishou.merchantshop.R;

/** Resource ids (dimensions) used by the screens of this package. */
// generated-ids
public final class DimenIds {
    public static final int avatar_size = R.dimen.avatar_size;
    public static final int todo_list_margin = R.dimen.todo_list_margin;
    public static final int top_avatar_size = R.dimen.top_avatar_size;
    public static final int sidebar_entrance_height = R.dimen.sidebar_entrance_height;
    public static final int sidebar_entrance_width = R.dimen.sidebar_entrance_width;
    public static final int atmosphere_banner_width = R.dimen.atmosphere_banner_width;
    public static final int atmosphere_banner_height = R.dimen.atmosphere_banner_height;

    /**
     * The constructor is private, so no instance is made; the class only carries constants.
     */
    private DimenIds() {
    }
}
