/*
 * An IListener whose call has PageSubscriptions refresh the whole page, using the subscriptions,
 * fragment and page center captured at construction and passing on the refresh reason it receives.
 * destroy hands this listener to ListenerRegistry.onDestroy.
 */
package dynamicpage;

import a90.ListenerRegistry;

import androidx.fragment.app.Fragment;

import com.kuaishou.evroza.manager.DynamicPageCenter;
import com.kuaishou.evroza.manager.PageSubscriptions;
import com.kuaishou.render.engine.communication.interfaces.IListener;

/**
 * 页面事件监听器。
 * <p>
 * 收到回调后交给 {@link PageSubscriptions} 刷新整页。
 */
public final class PageEventListener implements IListener {
    public final PageSubscriptions manager;
    public final Fragment fragment;
    public final DynamicPageCenter center;

    public PageEventListener(PageSubscriptions pageSubscriptions, Fragment fragment, DynamicPageCenter dynamicPageCenter) {
        manager = pageSubscriptions;
        this.fragment = fragment;
        center = dynamicPageCenter;
    }

    @Override
    public final void call(String refreshReason) {
        PageSubscriptions.refreshEntirePageFrom(manager, fragment, center, refreshReason);
    }

    @Override
    public void destroy() {
        ListenerRegistry.onDestroy(this);
    }
}
