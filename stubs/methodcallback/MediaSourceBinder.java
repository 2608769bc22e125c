// Stand-in for the asynchronous native-method callback of the page bridge: gets the call data and the listener to answer through.
package methodcallback;

import com.kuaishou.render.engine.communication.interfaces.IListener;

public interface MediaSourceBinder {
    void call(String data, IListener resultListener);
}
