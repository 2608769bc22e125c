// Stand-in for the web container SDK's bridge function contract: a JS-callable native function as the container calls it.
package com.kwai.yoda.function;

import com.kwai.yoda.bridge.YodaBaseWebView;

public interface a_2 {

    /** Runs the command a page called as nameSpace.command(params) with its callback id. */
    void handler(YodaBaseWebView webView, String nameSpace, String command, String params, String callbackId)
            throws Exception;

    /** The container tells the function when the call started (ms). */
    default void setInvokeStartTimestamp(long time) {
    }
}
