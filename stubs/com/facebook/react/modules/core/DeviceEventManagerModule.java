// Stand-in for the React-Native device event module: the JS-side emitter of app-wide events.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    /** JS module receiving app-wide events. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
