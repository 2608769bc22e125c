package bridgefactory;

import bridge.BridgeContext;

import com.kwai.yoda.bridge.YodaBaseWebView;

/** Makes the bridge context of a web view, through which the page's bridge calls reach the app. */
public interface BridgeContextFactory {

    /** The bridge context of the web view; null when it has none. */
    BridgeContext create(YodaBaseWebView webView);
}
