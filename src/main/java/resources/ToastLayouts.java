package resources;

import com.kuaishou.merchantshop.R;

/** Toast layouts: the default one and the plain fallback used where the default can't inflate. */
public final class ToastLayouts {
    private ToastLayouts() {
    }

    public static final int DEFAULT = R.layout.ks_toast_default;
    public static final int FALLBACK = R.layout.ks_toast_fallback;
}
