/*
 * Bridges render-engine IListener callbacks to a SuspendActionHandler2: each call passes its
 * string params to updateMountingHeight for the owner, and destroy unregisters this listener from
 * ListenerRegistry.
 */
package app.ceiling;

import listeners.ListenerRegistry;

import com.kuaishou.evroza.container.showactionn.SuspendActionHandler2;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class RelatedRenderListener implements IListener {
    public final SuspendActionHandler2 owner;

    public RelatedRenderListener(SuspendActionHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public final void call(String params) {
        SuspendActionHandler2.updateMountingHeight(this.owner, params);
    }

    @Override
    public void destroy() {
       ListenerRegistry.unregister(this);
    }
}
