// Stand-in for the React-Native developer settings: debug switches of the JS runtime, all off in release.
package com.facebook.react.modules.debug.interfaces;

public interface DeveloperSettings {
    boolean isJSDevModeEnabled();

    boolean isJSMinifyEnabled();

    boolean isElementInspectorEnabled();

    boolean isFpsDebugEnabled();
}
