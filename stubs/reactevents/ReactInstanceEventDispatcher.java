// React-Native runtime (outside code): the default handling of React instance events that a listener's override hands back to.
package reactevents;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;

public final class ReactInstanceEventDispatcher {

    private ReactInstanceEventDispatcher() {
    }

    /**
     * Default handling of a destroyed context: the runtime keeps nothing per listener, so there
     * is nothing to release.
     */
    public static void onReactContextDestroyed(ReactInstanceManager.ReactInstanceEventListener listener,
            ReactContext context, CatalystInstance catalystInstance) {
    }

    /** Default handling before a context is torn down: nothing is held per listener. */
    public static void dispatchBeforeReactContextTornDown(ReactInstanceManager.ReactInstanceEventListener listener,
            ReactContext context) {
    }

    /** Default handling of a new bridge instance: the listener's interface default. */
    public static void dispatchCatalystInstanceCreated(ReactInstanceManager.ReactInstanceEventListener listener,
            CatalystInstance catalystInstance) {
    }

    /** Same as {@link #onReactContextDestroyed}. */
    public static void dispatchReactContextDestroyed(ReactInstanceManager.ReactInstanceEventListener listener,
            ReactContext context, CatalystInstance catalystInstance) {
        onReactContextDestroyed(listener, context, catalystInstance);
    }
}
