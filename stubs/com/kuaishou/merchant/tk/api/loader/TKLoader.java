// Stand-in for the TK runtime (V8) library loader: the runtime is not bundled, so every load reports failure.
package com.kuaishou.merchant.tk.api.loader;

import telvira.LoadCallback;

public class TKLoader {
    public void load(boolean fallbackOnly, LoadCallback callback) {
        if (callback != null) {
            callback.onFailure(LoadErrorCode.ENGINE_UNAVAILABLE,
                    new UnsupportedOperationException("TK runtime is not available in this build"));
        }
    }
}
