/*
 * Result object sent back to a page after a gateway payment. The constructor fills the status,
 * message and merchant, and setResult adds the code.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A payment's outcome for the page: status, error, the merchant and the result code. */
public class JsGatewayPayResultParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    public String mStatus;

    @SerializedName("error_msg")
    public String mErrorMsg;

    @SerializedName("merchantId")
    public String mMerchantId;

    /**
     * Stays 0 until setResult is called, so a result built without it reports code 0.
     */
    @SerializedName("result")
    public int mResult;

    public JsGatewayPayResultParams(String status, String errorMsg, String merchantId) {
        mStatus = status;
        mErrorMsg = errorMsg;
        mMerchantId = merchantId;
    }

    public JsGatewayPayResultParams setResult(int result) {
        mResult = result;
        return this;
    }
}
