// Stand-in for React Native's back-button handler: what runs when a back press is left to the host.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
