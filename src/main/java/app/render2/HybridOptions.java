package app.render2;

import app.jsbridge.BridgeConfig;

/**
 * Settings shared by the hybrid (script-driven) render engines: the JS bridge configuration and
 * the handler that turns view actions into native views.
 */
public class HybridOptions {

    public BridgeConfig bridgeConfig;

    public Object viewHandler;
}
