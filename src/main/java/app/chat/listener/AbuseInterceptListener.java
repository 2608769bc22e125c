/*
 * Adapts a render-engine IListener to the abuse-intercept presenter. Each string given to call
 * goes with the presenter held since construction to a static close handler, and destroy removes
 * this listener from the shared ListenerRegistry.
 */
package app.chat.listener;

import com.kuaishou.merchant.message.chat.base.presenter.MsgChatAbuseInterceptPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatAbuseInterceptPresenter$closeRnListener$2;
import com.kuaishou.render.engine.communication.interfaces.IListener;

import listeners.ListenerRegistry;

public final class AbuseInterceptListener implements IListener {
    public final MsgChatAbuseInterceptPresenter presenter;

    public AbuseInterceptListener(MsgChatAbuseInterceptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(String data) {
        MsgChatAbuseInterceptPresenter$closeRnListener$2.handleCloseRnData(presenter, data);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
