// Stand-in for the white-screen detection SDK's manager (the on-device detection SDK is not
// rebuilt here): init() only marks it initialised, so callers that check first go on.
package com.sankuai.merchant.spb.krn;

import app.eve.sdk.EveSdkManager;

public class MerchantEveWhiteScreenSDKManager implements EveSdkManager {

    private volatile boolean initialized;

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void init() {
        initialized = true;
    }
}
