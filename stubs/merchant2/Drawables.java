// Stand-in for a generated resource-id holder (drawables of the swipe-back screens).
package merchant2;

import com.kuaishou.merchantshop.R;

public final class Drawables {
    public static final int edgeShadow = R.drawable.swipe_back_edge_shadow;

    private Drawables() {
    }
}
