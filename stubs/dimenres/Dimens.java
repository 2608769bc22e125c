// Stand-in for the shared resource id table: dimen ids by the names callers use.
package dimenres;

import com.kuaishou.merchantshop.R;

public final class Dimens {
    private Dimens() {
    }

    /** Corner radius of the forwarded poster. */
    public static final int cornerRadius = R.dimen.forward_poster_corner_radius;
}
