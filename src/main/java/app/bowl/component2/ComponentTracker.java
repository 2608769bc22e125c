/*
 * Tracker contract that also exposes a config through ConfigHolder. Its callbacks take a tag plus
 * a Component; the state and failure callbacks add bundle info, and failure also carries a code
 * and a throwable.
 */
package app.bowl.component2;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.core.component.TKComponent;

import bundle.BundleInfo;

public interface ComponentTracker extends ConfigHolder {
    void onComponentFailed(String tag, Component component, int code, Throwable throwable, BundleInfo bundleInfo);
    void onComponentReady(String tag, Component component);
    void onComponentState(String tag, Component component, BundleInfo bundleInfo);
    void onQuadaLioReady(TKComponent quadaLio, String tag);
}
