/*
 * Adapts the render engine's string listener to SellerHomeFragment3: each call passes its string
 * to onPageOpenShopUrl, and destroy removes this listener from ListenerRegistry.
 */
package merchant.home;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import listeners.ListenerRegistry;

public final class CallbackForwarder implements IListener {
    public final SellerHomeFragment3 target;

    public CallbackForwarder(SellerHomeFragment3 target) {
        this.target = target;
    }

    @Override
    public final void call(String str) {
        this.target.onPageOpenShopUrl(str);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregisterListener(this);
    }
}
