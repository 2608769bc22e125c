// Stand-in for the payment SDK's mobile-RPC call settings: the gateway address the calls go to.
package com.alipay.android.phone.mrpc.core;

public class aa_2 {
    private String gatewayUrl;

    /** Sets the gateway the calls go to. */
    public void a(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }
}
