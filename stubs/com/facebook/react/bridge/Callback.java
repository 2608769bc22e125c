// Stand-in for the React-Native JS callback handle: invoke() hands the results back to JS.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);

    /** The string-argument form of invoke; async tells whether the caller waits for JS. Here both forms hand the arguments back alike. */
    default void invokeNew(Boolean async, String... args) {
        invoke((Object[]) args);
    }
}
