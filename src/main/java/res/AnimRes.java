package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (animations) used by the screens of this package. */
// generated-ids
public final class AnimRes {
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;

    private AnimRes() {
    }
}
