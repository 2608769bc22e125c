/*
 * Bridges an IListener event to CsStatusBarPresenter: each event string is passed with the owning
 * presenter to forwardCloseTips, and destroy removes this listener from ListenerRegistry.
 */
package app.message.container;

import listener.ListenerRegistry;

import com.kuaishou.merchant.message.home.CsStatusBarPresenter;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class ConversationEventListener implements IListener
{
    public final CsStatusBarPresenter owner;

    public ConversationEventListener(CsStatusBarPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void call(String event){
        CsStatusBarPresenter.forwardCloseTips(this.owner, event);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
