// Stand-in for the dynamic-UI engine's JavaScript context: no script runs here; it carries the
// engine-wide scroll switch and the page's clip-to-bounds setting that the native views read.
package com.zalnedex.core.bridge;

/** The script context a native view of a dynamic-UI page belongs to. */
public class TKJSContext extends JSContext {
    private static volatile boolean scrollDisableEnforced;

    private volatile boolean clipToBounds;

    /**
     * Whether a view whose script turned scrolling off must really stop scrolling; when not, such
     * views still report themselves scrollable.
     */
    public static boolean isScrollDisableEnforced() {
        return scrollDisableEnforced;
    }

    /** Same switch as isScrollDisableEnforced, under the name the vertical view calls. */
    public static boolean isScrollDisableEnabled() {
        return scrollDisableEnforced;
    }

    /** Whether the page's views clip their children to their own bounds. */
    public boolean shouldClipToBounds() {
        return clipToBounds;
    }

    /** Same setting as shouldClipToBounds, under the name the vertical view calls. */
    public boolean isClipToBoundsEnabled() {
        return clipToBounds;
    }

    private volatile String tracePath;
    private volatile boolean tracing;

    /** Sets where the script engine writes trace files; no engine runs here, so none are written. */
    public void initTracing(String tracePath) {
        this.tracePath = tracePath;
    }

    public void startTracing() {
        tracing = true;
    }

    public void stopTracing() {
        tracing = false;
    }

    public boolean isTracing() {
        return tracing;
    }
}
