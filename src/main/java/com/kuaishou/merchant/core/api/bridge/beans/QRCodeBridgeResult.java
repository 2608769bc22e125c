/*
 * Gson-mapped output for a QR code bridge call, pairing an integer result with the string read
 * from JSON field code.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRCodeBridgeResult implements Serializable {

  public static final long serialVersionUID = 7491022406024718610L;
    @SerializedName("result")
    public int mResult;

    @SerializedName("code")
    public String mCode;

}
