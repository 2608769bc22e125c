/*
 * Exposes the toast corner-radius dimension resource id; the private constructor prevents
 * instances.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Dimensions of the toast. */
public final class ToastDimens {
    private ToastDimens() {
    }

    public static final int CORNER_RADIUS = R.dimen.ks_toast_corner_radius;
}
