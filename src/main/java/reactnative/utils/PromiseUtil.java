package reactnative.utils;

import com.facebook.react.bridge.Promise;

/**
 * Resolves a React Native promise with the supplied string value.
 */
public final class PromiseUtil {
    public static void resolvePromise(Promise promise, final String s, final Boolean aBoolean) {

        promise.resolve(s);
    }
}
