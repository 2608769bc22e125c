/*
 * Static hook taking a component listener, event type, data source and status code.
 */
package app.live.component;

import com.kuaishou.bowl.core.live.ComponentDataSource;

public final class ComponentDispatcher {
    // Intentionally a no-op.
    public static void dispatch(ComponentListener componentListener, int type, ComponentDataSource source, int status) {
    }
}
