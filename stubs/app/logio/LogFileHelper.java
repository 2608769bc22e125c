// Outside code (the file logger's writer registry): one file writer per log module.
package app.logio;

import com.kwai.logger.io.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogFileHelper {
    private static final Map<String, b_2> WRITERS = new ConcurrentHashMap<>();

    private LogFileHelper() {
    }

    /** The writer of the module; null for a module without a name. */
    public static b_2 getWriter(String moduleName) {
        if (moduleName == null || moduleName.isEmpty()) {
            return null;
        }
        b_2 writer = WRITERS.get(moduleName);
        if (writer == null) {
            writer = new b_2(moduleName);
            b_2 prev = WRITERS.putIfAbsent(moduleName, writer);
            if (prev != null) {
                writer = prev;
            }
        }
        return writer;
    }
}
