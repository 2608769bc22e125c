package anim;

import com.kuaishou.merchantshop.R;

/** Animations of the looping text views: the old line slides out upwards, the new one slides in from below. */
public final class DefaultAnim {

    /** Entry of the next item. */
    public static final int FIRST_ANIM_RES = R.anim.loop_view_slide_in;
    /** Exit of the current item. */
    public static final int SECOND_ANIM_RES = R.anim.loop_view_slide_out;

    private DefaultAnim() {
    }
}
