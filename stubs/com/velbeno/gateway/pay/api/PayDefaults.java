// Stand-in for the payment SDK's defaults: the one network params config its requests share.
package com.velbeno.gateway.pay.api;

import com.velbeno.retrofit.CommonParamsProcessor;

public final class PayDefaults {

    /** The shared params config; the host sets it at pay init, null until then. */
    public static volatile CommonParamsProcessor.ParamsConfig paramsConfig;

    private PayDefaults() {
    }
}
