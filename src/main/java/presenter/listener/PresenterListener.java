/*
 * Lets a HomeBackgroundPresenter receive IListener calls. Each call passes its data string to the
 * presenter's static handleBgChange, and destroy unregisters this listener from ListenerRegistry.
 */
package presenter.listener;

import com.kuaishou.biz_misc.newcontainer.presenter.HomeBackgroundPresenter;
import com.kuaishou.render.engine.communication.interfaces.IListener;

import registry.ListenerRegistry;

public final class PresenterListener implements IListener {
    public final HomeBackgroundPresenter presenter;

    public PresenterListener(HomeBackgroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(String data) {
        HomeBackgroundPresenter.handleBgChange(presenter, data);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
