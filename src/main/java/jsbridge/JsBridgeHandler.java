package jsbridge;

import androidx.annotation.Nullable;

/**
 * Handles a script's call of a native bridge function. The result comes back either as the return
 * value or later through the continuation.
 */
public interface JsBridgeHandler {

    @Nullable
    Object invoke(String functionName, @Nullable String args, @Nullable ContinuationCallback callback);

    /** The same call, as the script runtime names it. */
    @Nullable
    default Object handle(String functionName, @Nullable String args, @Nullable ContinuationCallback callback) {
        return invoke(functionName, args, callback);
    }

    /** A call of a function of the named module. */
    @Nullable
    default Object invokeModule(@Nullable String module, String functionName, @Nullable String args,
            @Nullable ContinuationCallback callback) {
        return JsBridgeDefaults.invokeModule(this, module, functionName, args, callback);
    }

    /** The same call, as the container's bridge names it. */
    @Nullable
    default Object invokeWithTarget(@Nullable String target, String functionName, @Nullable String args,
            @Nullable ContinuationCallback callback) {
        return JsBridgeDefaults.invokeWithTarget(this, target, functionName, args, callback);
    }
}
