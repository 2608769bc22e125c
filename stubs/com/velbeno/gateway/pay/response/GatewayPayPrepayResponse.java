// Stand-in for the payment SDK's prepay answer handed to a provider's pay page.
package com.velbeno.gateway.pay.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatewayPayPrepayResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("referer")
    public String mReferer;
    @SerializedName("provider_config")
    public String mProviderConfig;
    @SerializedName("out_trade_no")
    public String mOutTradeNo;
}
