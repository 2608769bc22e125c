/*
 * Gson model for a contract response: an integer result code plus a ContractInfo under "data" with
 * the contract's number, version, name and two URL strings.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractDetail implements Serializable {
    public static final long serialVersionUID = 6834064801607477522L;

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public ContractInfo data;

    /**
     * Non-static inner class, so Java serialization of it also writes out its enclosing
     * ContractDetail.
     */
    public class ContractInfo implements Serializable {
        public static final long serialVersionUID = -7177032330370764013L;
        @SerializedName("contractNumber")
        public int contractNumber;
        @SerializedName("contractVersion")
        public int contractVersion;
        @SerializedName("contractName")
        public String contractName;
        @SerializedName("textUrl")
        public String textUrl;
        @SerializedName("downloadUrl")
        public String downloadUrl;
    }
}
