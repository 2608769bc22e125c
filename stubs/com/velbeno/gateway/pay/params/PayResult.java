// Stand-in for the payment SDK's result of one payment or deposit.
package com.velbeno.gateway.pay.params;

import java.io.Serializable;

public class PayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /** "1" paid, "2" failed, "3" cancelled, "0" unknown. */
    public String mCode;
    public String mOutOrderNo;
    public String mMerchantId;
    public String mExtra;
    public String mCompleteTime;
    public String mDepositAmount;
    public String mIncentiveAmount;

    public PayResult(String code, String outOrderNo, String merchantId, String extra) {
        mCode = code;
        mOutOrderNo = outOrderNo;
        mMerchantId = merchantId;
        mExtra = extra;
    }
}
