package com.kuaishou.biz_misc.newcontainer.presenter;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import listeners.ListenerRegistry;

public final class ForwardingListener implements IListener {
    /**
     * A shared single instance. Every call forwards the event string to
     * BririRelCorePresenter.handleEvent.
     */
    public static final ForwardingListener INSTANCE = new ForwardingListener();

    @Override
    public final void call(String s) {
        BririRelCorePresenter.handleEvent(s);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
