/*
 * Result object sent back to a page after a deposit payment. The constructor sets the status,
 * message and result code. Chained setters add the completion time and amounts when the caller has
 * them. Gson writes the JSON names in the annotations, with error_msg in snake case unlike the
 * rest.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A deposit's outcome for the page: status, error, code, and when done the time and amounts. */
public class JsGatewayPayDepositParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    public String mStatus;

    @SerializedName("error_msg")
    public String mErrorMsg;

    @SerializedName("result")
    public int mResult;

    @SerializedName("completeTime")
    public String mCompleteTime;

    @SerializedName("depositAmount")
    public String mDepositAmount;

    @SerializedName("incentiveAmount")
    public String mIncentiveAmount;

    public JsGatewayPayDepositParams(String status, String errorMsg, int result) {
        mStatus = status;
        mErrorMsg = errorMsg;
        mResult = result;
    }

    /**
     * Each setter returns this so a result can be built in one expression, e.g. new
     * JsGatewayPayDepositParams(status, msg, 1).setCompleteTime(t).setDepositAmount(a).
     */
    public JsGatewayPayDepositParams setCompleteTime(String completeTime) {
        mCompleteTime = completeTime;
        return this;
    }

    public JsGatewayPayDepositParams setDepositAmount(String depositAmount) {
        mDepositAmount = depositAmount;
        return this;
    }

    public JsGatewayPayDepositParams setIncentiveAmount(String incentiveAmount) {
        mIncentiveAmount = incentiveAmount;
        return this;
    }
}
