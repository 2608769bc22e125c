// Stand-in for the render kit's bridge-center registry: holds the binder that attaches the JS bridge center to an activity.
package renderkit;

import android.app.Activity;

import androidx.annotation.Nullable;

public final class BridgeCenterManager {

    /** Attaches a container's "KwaiBridgeCenter" object to the activity it runs in. */
    public interface BridgeCenterBinder {
        void bind(Object bridgeObject, Activity activity);
    }

    private static final BridgeCenterManager INSTANCE = new BridgeCenterManager();

    private volatile BridgeCenterBinder bridgeCenterBinder;

    private BridgeCenterManager() {
    }

    public static BridgeCenterManager getInstance() {
        return INSTANCE;
    }

    /** The registered binder, or null when none is registered (binding is then skipped). */
    @Nullable
    public BridgeCenterBinder getBridgeCenterBinder() {
        return bridgeCenterBinder;
    }
}
