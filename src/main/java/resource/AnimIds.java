package resource;

import com.kuaishou.merchantshop.R;

/** Resource ids (animations) used by the screens of this package. */
// generated-ids
public final class AnimIds {
    public static final int sidebarEnter = R.anim.sidebar_enter;
    public static final int sidebarExit = R.anim.sidebar_exit;

    private AnimIds() {
    }
}
