/*
 * A single shared listener that hands every render-engine message string to
 * HomeContainerPresenter's JSON dispatcher, and removes itself from ListenerRegistry when
 * destroyed.
 */
package com.kuaishou.biz_misc.newcontainer.presenter;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import listeners.ListenerRegistry;

public final class RenderEventForwarder implements IListener {
    public static final RenderEventForwarder INSTANCE = new RenderEventForwarder();

    @Override
    public final void call(String message) {
        HomeContainerPresenter.dispatchJsonMessage(message);
    }

    @Override
    public void destroy() {
        ListenerRegistry.remove(this);
    }
}
