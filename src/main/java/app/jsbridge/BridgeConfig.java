package app.jsbridge;

import app.bridgehandler.HybridBridgeHandler;

/** Set-up of the JS bridge of a hybrid page: its listener and the handler of native calls. */
public class BridgeConfig {
    public JsBridgeListener listener;
    public HybridBridgeHandler handler;
}
