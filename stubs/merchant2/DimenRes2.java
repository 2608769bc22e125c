// Stand-in for the shared resource id table: dimen ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/**
 * Dimension resource ids under the names the code uses.
 */
public final class DimenRes2 {
    private DimenRes2() {
    }

    public static final int app_icon = R.dimen.app_icon;  // dimen
    public static final int choice_circle_background = R.drawable.choice_circle_background;  // drawable
    public static final int list_divider = R.dimen.list_divider;  // dimen
    public static final int next_step_background = R.drawable.next_step_background;  // drawable
    public static final int notificationSmallIcon = R.dimen.notification_small_icon;  // dimen
}
