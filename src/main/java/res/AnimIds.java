package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (animations) used by the screens of this package. */
// generated-ids
public final class AnimIds {
    public static final int switch_enter = R.anim.switch_enter;
    public static final int switch_exit = R.anim.switch_exit;

    private AnimIds() {
    }
}
