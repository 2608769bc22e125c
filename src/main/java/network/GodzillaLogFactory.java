package network;

import android.util.Log;

import com.kuaishou.godzilla.Godzilla;

/** Gives the Godzilla network library loggers that write to logcat under the library's tags. */
public final class GodzillaLogFactory {

    private GodzillaLogFactory() {
    }

    public static Godzilla.Logger create(String tag) {
        final String logTag = "Godzilla-" + tag;
        return (level, message) -> {
            if ("e".equals(level)) {
                Log.e(logTag, String.valueOf(message));
            } else if ("w".equals(level)) {
                Log.w(logTag, String.valueOf(message));
            } else {
                Log.i(logTag, String.valueOf(message));
            }
        };
    }
}
