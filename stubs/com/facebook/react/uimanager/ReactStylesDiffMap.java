// Stand-in for React Native's ReactStylesDiffMap (RN engine): the props that changed on a view in
// one update, over the JS map they came in.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

public class ReactStylesDiffMap {

    private final ReadableMap backingMap;

    public ReactStylesDiffMap(ReadableMap props) {
        this.backingMap = props;
    }

    /** The map the changed props came in. */
    public ReadableMap i() {
        return backingMap;
    }

    public boolean hasKey(String name) {
        return backingMap.hasKey(name);
    }

    @Override
    public String toString() {
        return "{ " + getClass().getSimpleName() + ": " + backingMap.toString() + " }";
    }
}
