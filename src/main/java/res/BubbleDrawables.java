/*
 * Drawable ids of two chat bubble backgrounds, one for self and one for other.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Chat bubble backgrounds. */
public final class BubbleDrawables {
    public static final int selfBubbleBackground = R.drawable.self_bubble_background;
    public static final int otherBubbleBackground = R.drawable.other_bubble_background;

    private BubbleDrawables() {
    }
}
