/*
 * Exposes the toast background colour resource id; the class has no instances.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Colors of the toast. */
public final class ToastColors {
    private ToastColors() {
    }

    public static final int BACKGROUND = R.color.ks_toast_background;
}
