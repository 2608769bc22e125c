/*
 * Bounds-checked positional reads from a script-call argument array. A null array or an index past
 * the end yields a default of null, FALSE or 0, and otherwise the element itself is returned.
 */
package app.render;

import androidx.annotation.Nullable;

import com.gardatro.v8.V8JSONProxy;

public final class V8ArgUtils {
    @Nullable
    public static Object getNativeArg(Object[] args, int index) {
        if (args == null) {
            return null;
        }

        if (index >= args.length) {
            return null;
        }

        Object value = args[index];
        
        // JSON proxies are unwrapped to their native object, and any other value passes through
        // unchanged.
        if (value instanceof V8JSONProxy) {
            return ((V8JSONProxy) value).getNativeObject();
        }
        
        return value;
    }

    public static Object getBooleanArg(Object[] args, int index) {
        if (args == null) {
            return Boolean.FALSE;
        }

        if (index >= args.length) {
            return Boolean.FALSE;
        }

        // The element is returned as is, without conversion, so it is not guaranteed to be a
        // Boolean.
        return args[index];
    }

    public static Object getIntegerArg(Object[] args, int index) {
        if (args == null) {
            return 0;
        }

        if (index >= args.length) {
            return 0;
        }

        // As with getBooleanArg, only missing arguments are defaulted, and the stored element
        // keeps its own type.
        return args[index];
    }
}
