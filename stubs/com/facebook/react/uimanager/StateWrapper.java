// Stand-in for React Native's Fabric state handle: holds the last state a native view pushed.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class StateWrapper {

    private ReadableMap mState;

    public void updateState(WritableMap map) {
        mState = map;
    }
}
