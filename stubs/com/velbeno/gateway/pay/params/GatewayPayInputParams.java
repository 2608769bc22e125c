// Stand-in for the payment SDK's input of a gateway payment, as a page sends it (parsed from JSON).
package com.velbeno.gateway.pay.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatewayPayInputParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("merchantId")
    public String mMerchantId;
    @SerializedName("outOrderNo")
    public String mOutOrderNo;
    @SerializedName("provider")
    public String mProvider;
    @SerializedName("providerConfig")
    public String mProviderConfig;
    @SerializedName("extra")
    public String mExtra;
    /** The page function that gets the payment's outcome. */
    @SerializedName("callback")
    public String mCallback;
}
