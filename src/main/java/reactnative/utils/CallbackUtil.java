package reactnative.utils;

import com.facebook.react.bridge.Callback;

/**
 * Holds a static helper taking a React Native callback, a flag and string arguments.
 */
public final class CallbackUtil {
    public static void resolveCallback(final Callback callback, final Boolean needBlock, final String... callbackArgs) {
    }
}
