// Stand-in for React Native's view manager: names a native view type and creates its views; props arrive through @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View, C> implements com.facebook.react.bridge.NativeModule {

    public abstract String getName();

    public abstract T createViewInstance(ThemedReactContext reactContext);

    public C createShadowNodeInstance() {
        return null;
    }

    public Class<? extends C> getShadowNodeClass() {
        return null;
    }

    public void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void updateExtraData(T root, Object extraData) {
    }
}
