package talvedex;

/**
 * Four event type strings sharing one prefix: hybrid load, webview load, and JS bridge invoke and
 * emit.
 */
public interface YodaEventKeys {
    // yoda event types
    String hybridLoadEvent = "yoda_hybrid_load_event";
    String webviewLoadEvent = "yoda_webview_load_event";
    String jsBridgeInvokeEvent = "yoda_js_bridge_invoke_event";
    String jsBridgeEmitEvent = "yoda_js_bridge_emit_event";
}
