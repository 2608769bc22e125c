/*
 * Bridges render-engine calls to a FormBFragment. Each URL passed to call is opened through the
 * fragment's handleOpenUrl, and destroy removes this listener from ListenerRegistry.
 */
package merchant.home;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import render.ListenerRegistry;

public final class RenderEventListener implements IListener {
    public final FormBFragment fragment;

    public RenderEventListener(FormBFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void call(String url) {
        this.fragment.handleOpenUrl(url);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
