package rz;

import android.content.Context;

/**
 * The context a dynamic-card native view is created in: the Android context of the page plus
 * the id of the card bundle that asked for the view.
 */
public class NativeViewContext {

    private final Context context;
    private final String bundleId;

    public NativeViewContext(Context context, String bundleId) {
        this.context = context;
        this.bundleId = bundleId;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleId() {
        return bundleId;
    }
}
