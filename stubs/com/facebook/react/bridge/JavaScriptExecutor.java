// Stand-in for the React-Native JS executor: names the engine kind an instance runs on; no engine is bundled.
package com.facebook.react.bridge;

public abstract class JavaScriptExecutor {

    /** The JS engine kinds. */
    public enum Type {
        JSC,
        V8,
        NEW_V8,
        V8_LITE,
        HERMES,
        UNKNOWN
    }

    /** The engine kind of this executor. */
    public abstract Type getType();

    public String getName() {
        return getType().name();
    }

    /** Releases the engine; nothing is held here. */
    public void close() {
    }
}
