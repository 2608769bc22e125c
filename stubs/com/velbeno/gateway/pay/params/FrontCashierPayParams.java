// Stand-in for the payment SDK's front-cashier parameters of one payment (parsed from JSON).
package com.velbeno.gateway.pay.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrontCashierPayParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** True when the payment goes on in the server's H5 cashier. */
    @SerializedName("need_to_h5")
    public boolean mNeedToH5;
    /** "SUCCESS" when the order was placed; otherwise the payment stops with mPayMsg. */
    @SerializedName("pay_code")
    public String mPayCode;
    @SerializedName("pay_msg")
    public String mPayMsg;
    @SerializedName("provider")
    public String mProvider;
    /** "H5", "IN_APP" or "PAP". */
    @SerializedName("payment_method")
    public String mPaymentMethod;
    @SerializedName("provider_config")
    public String mProviderConfig;
    @SerializedName("referer")
    public String mReferer;
    @SerializedName("out_trade_no")
    public String mOutTradeNo;
}
