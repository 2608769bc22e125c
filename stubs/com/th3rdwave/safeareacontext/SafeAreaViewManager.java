// Stand-in for the React-Native safe-area library's view manager (RN engine side): the module
// JavaScript knows as RNCSafeAreaView.
package com.th3rdwave.safeareacontext;

import com.facebook.react.bridge.NativeModule;

public class SafeAreaViewManager implements NativeModule {
    @Override
    public String getName() {
        return "RNCSafeAreaView";
    }
}
