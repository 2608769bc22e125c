/*
 * Gson model of a QR-code accept reply: an int result and an error message read from the error_msg
 * key.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KSMQRCodeAcceptInfo  implements Serializable {

    public static final long serialVersionUID = -2487714291765694923L;
    @SerializedName("result")
    public int mResult;
    @SerializedName("error_msg")
    public String mErrorMsg;
}
