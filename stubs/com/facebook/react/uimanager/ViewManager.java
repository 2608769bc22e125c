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

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void updateExtraData(T root, Object extraData) {
    }

    /**
     * Applies changed props to the view. The engine's @ReactProp setter table is not rebuilt
     * here, so only the end of the update transaction is signalled.
     */
    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
        onAfterUpdateTransaction(viewToUpdate);
    }

    /** A command JS sent to the view, by name; no command is known by default. */
    public void receiveCommand(T root, String commandId, com.facebook.react.bridge.ReadableArray args) {
    }

    /** A command JS sent to the view, by number (older form); no command is known by default. */
    public void receiveCommand(T root, int commandId, com.facebook.react.bridge.ReadableArray args) {
    }

    /** Hands the view its new state (Fabric); the result is the view's extra data, none by default. */
    public Object updateState(T view, ReactStylesDiffMap props, StateWrapper stateWrapper) {
        return null;
    }
}
