/*
 * When called from a web page, posts TRUE to the loading state of the PageViewModel service
 * obtained from ServiceRegistry. The event parameters are ignored.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;

import app.account.PageViewModel;
import app.service2.ServiceRegistry;

public class SignalRefreshFunction extends com.kwai.yoda.function.b_2 {
    @Override
    public void handler(YodaBaseWebView webView, String eventIdentify, String eventMethod, final String param, String eventCallback) throws JSONException {
        // The body runs only when PatchProxy is not supported or does not report that it handled
        // the call; no callback is ever sent to the page.
        if (!PatchProxy.isSupport(SignalRefreshFunction.class) || !PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, param, eventCallback}, this, SignalRefreshFunction.class, "1")) {
            ((PageViewModel) ServiceRegistry.getService(-1296014602)).getLoadingState().postValue(Boolean.TRUE);
        }
    }
}
