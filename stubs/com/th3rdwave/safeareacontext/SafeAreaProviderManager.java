// Stand-in for the React-Native safe-area library's provider view manager (RN engine side): the
// module JavaScript knows as RNCSafeAreaProvider.
package com.th3rdwave.safeareacontext;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class SafeAreaProviderManager implements NativeModule {
    private final ReactApplicationContext reactContext;

    public SafeAreaProviderManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNCSafeAreaProvider";
    }
}
