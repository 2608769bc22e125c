// Stand-in for the React-Native bridge instance (JS runtime plus native modules); no JS engine runs here.
package com.facebook.react.bridge;

public interface CatalystInstance {

    <T> T getJSModule(Class<T> jsInterface);

    <T> T getNativeModule(Class<T> nativeModuleInterface);

    <T> boolean hasNativeModule(Class<T> nativeModuleInterface);

    boolean hasRunJSBundle();

    boolean isDestroyed();

    void destroy();

    /** Whether events of several root views go through one dispatcher filter; off here. */
    default boolean getMultiReactRootViewDispatcherFilter() {
        return false;
    }

    /** Turns the shared dispatcher filter of several root views on or off; nothing dispatches here. */
    default void setMultiReactRootViewDispatcherFilter(boolean enabled) {
    }

    /** The JS executor of the instance; none without a JS engine. */
    default JavaScriptExecutor getJsExecutor() {
        return null;
    }

    /** Whether the instance runs with developer support (a debug server); none without a JS engine. */
    default boolean useDeveloperSupport() {
        return false;
    }

    /** Asks the instance to report its load timings to the load monitor; nothing loads here. */
    default void setReportLoadMonitor(boolean report) {
    }

    /**
     * Collects the memory the JS runtime holds, by name, and hands it to the callback. No JS
     * engine runs here, so the statistics are empty.
     */
    default void getMemoryStats(MemoryStatsCallback callback) {
        callback.onMemoryStatsCollected(java.util.Collections.<String, Long>emptyMap());
    }

    /**
     * Collects the memory the native UI of the instance holds, by name, and hands it to the
     * callback. No view tree is built by a JS runtime here, so the statistics are empty.
     */
    default void getUIMemoryStats(MemoryStatsCallback callback) {
        callback.onMemoryStatsCollected(java.util.Collections.<String, Long>emptyMap());
    }

    /** Adds a listener for the bridge's idle/busy transitions; the stand-in bridge runs no JS, so none come. */
    default void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    default void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }
}
