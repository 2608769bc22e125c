/*
 * Passes each string the render engine delivers to the more-menu presenter's item-click
 * dispatcher, along with the presenter held from construction. destroy unregisters this listener
 * from the shared ListenerRegistry.
 */
package app.chat.listener;

import com.kuaishou.merchant.message.chat.base.presenter.MsgChatMorePresenter;
import com.kuaishou.render.engine.communication.interfaces.IListener;

import listeners.ListenerRegistry;

public final class MoreListener implements IListener {
    public final MsgChatMorePresenter presenter;

    public MoreListener(MsgChatMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(String item) {
        MsgChatMorePresenter.dispatchItemClick(presenter, item);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
