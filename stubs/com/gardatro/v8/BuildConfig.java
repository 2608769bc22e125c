// Outside code: build switches of the JavaScript engine binding library.
package com.gardatro.v8;

public final class BuildConfig {

    private BuildConfig() {}

    /** Whether the binding logs timing details of serialization; off in release builds. */
    public static final boolean ENABLE_ANALYZE_PERFORMANCE = false;
}
