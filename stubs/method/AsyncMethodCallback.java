// The page bridge's asynchronous native-method callback under the name pages register it by; it is the bridge's methodcallback.MediaSourceBinder.
package method;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import methodcallback.MediaSourceBinder;

/**
 * An asynchronous native method of a page: gets the call data and answers later through the
 * listener. Implementations write {@link #callAsync}; the bridge's {@link #call} hands each call
 * to it.
 */
public interface AsyncMethodCallback extends MediaSourceBinder {

    void callAsync(String data, IListener resultListener);

    @Override
    default void call(String data, IListener resultListener) {
        callAsync(data, resultListener);
    }
}
