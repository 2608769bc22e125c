// Stand-in for the React-Native JS callback handle: invoke() hands the results back to JS.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
