package jsbridge;

import androidx.annotation.Nullable;

/**
 * The default bodies of {@link JsBridgeHandler}'s module-scoped calls, for handlers that override
 * them only to forward here: the module (target) names where the call is headed, and a handler
 * that serves a single module runs it as a plain call of the function.
 */
public final class JsBridgeDefaults {

    private JsBridgeDefaults() {
    }

    @Nullable
    public static Object invokeModule(JsBridgeHandler handler, @Nullable String module, String functionName,
            @Nullable String args, @Nullable ContinuationCallback callback) {
        return handler.invoke(functionName, args, callback);
    }

    @Nullable
    public static Object invokeWithTarget(JsBridgeHandler handler, @Nullable String target, String functionName,
            @Nullable String args, @Nullable ContinuationCallback callback) {
        return invokeModule(handler, target, functionName, args, callback);
    }
}
