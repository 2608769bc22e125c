/*
 * A shared singleton listener that passes each JSON string it receives to
 * MainActivity.dispatchSideBarJump, and removes itself from ListenerRegistry when destroyed.
 */
package com.kuaishou.biz_misc;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import listener.ListenerRegistry;

public final class MainListener implements IListener {

    public static final MainListener instance = new MainListener();

    @Override
    public final void call(String json) {
        MainActivity.dispatchSideBarJump(json);
    }

    @Override
    public void destroy() {
        ListenerRegistry.remove(this);
    }
}
