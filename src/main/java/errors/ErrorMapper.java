/*
 * Builds React Native bridge error maps: each has a "message" entry with the fixed error text and,
 * when the first argument is non-null, a "key" entry holding it.
 */
package errors;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ErrorMapper {
    public static WritableMap createError(@Nullable String key, String errorCode) {

        WritableMap map = Arguments.createMap(); 
        map.putString("message", errorCode);

        // A null key leaves the "key" entry out entirely rather than storing null.
        if (key != null) {
            map.putString("key", key);
        }
        return map;
    }

    public static WritableMap invalidValueError(@Nullable String value) {
        return createError(value, "Invalid Value");
    }

    public static WritableMap invalidKeyError(@Nullable String key) {
        return createError(key, "Invalid key");
    }

    public static WritableMap databaseError(@Nullable String error) {
        return createError(error, "Database Error");
    }
}
