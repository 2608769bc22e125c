// Stand-in for the script view engine's view-method bridge: the handler that answers a script's view method calls by name.
package elvelia;

import androidx.annotation.Nullable;

import app.reload.ReloadSession;

public final class ViewMethodBridge {

    private ViewMethodBridge() {
    }

    /** Answers one view method call; the result goes back as the return value or through the callback. */
    public interface MethodHandler extends ReloadSession.ReloadListener {

        Object handle(String name, @Nullable String msg, @Nullable tkapi.ContinuationCallback resultCallback);

        /** The renderer's bridge call: the method name, its message and the continuation. */
        @Override
        default Object invokeBridge(String method, @Nullable String msg, app.callback.ContinuationCallback callback) {
            return handle(method, msg, callback == null ? null : args -> callback.call(args));
        }
    }
}
