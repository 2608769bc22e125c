package merchant.home;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import render.ListenerRegistry;

public final class RenderEventListener implements IListener {
    public final SellerHomeFragment fragment;

    public RenderEventListener(SellerHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void call(String url) {
        // Forwards the URL to the held fragment's open-url handler.
        SellerHomeFragment.callHandleOpenUrl(this.fragment, url);
    }

    @Override
    public void destroy() {
        // Removes this listener from ListenerRegistry.
        ListenerRegistry.unregister(this);
    }
}
