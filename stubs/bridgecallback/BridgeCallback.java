// JS bridge framework's call callback (outside code): the answer of a bridge call, a result or an error code and message.
package bridgecallback;

import app.bridge4.ResultCallback;

/** The callback a caller hands to BridgeCenter.invoke; it hears the bridge's result or error. */
public interface BridgeCallback<T> extends ResultCallback<T> {
}
