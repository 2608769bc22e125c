/*
 * Declares a static fetchAndObserve taking a ConfigDelegate, a key, a type, a default value and an
 * observer.
 */
package app.remoteconfig;

import java.lang.reflect.Type;

public final class RemoteConfigHelper {

    public static void fetchAndObserve(ConfigDelegate delegate, String str, Type type, Object defaultValue, ValueObserver observer) {
    }
}
