/*
 * Static helpers that take a ComponentTracker and are named for component failure, component load
 * and a TKComponent. Their bodies are empty, so calls return at once without touching the tracker,
 * the component or the bundle info.
 */
package app.bowl.component2;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.core.component.TKComponent;

import bundle.BundleInfo;

public final class ComponentTrace {

    public static void logComponentFailure(ComponentTracker tracker, String tag, Component component, int code, Throwable throwable, BundleInfo bundleInfo) {
    }

    public static void logComponentLoad(ComponentTracker tracker, String tag, Component component, BundleInfo bundleInfo) {
    }

    public static void logQuadaLio(ComponentTracker tracker, TKComponent quadaLio, String tag) {
    }
}
