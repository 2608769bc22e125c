// Stand-in for the middleware hub's SDK-config bridge: told when new SDK configs have been stored.
package com.kwai.middleware.azeroth.bridge;

public interface SDKConfigBridge {
    void onConfigUpdated();
}
