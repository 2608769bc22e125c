/*
 * Gson-mapped input for a QR code bridge call; JSON field scene fills mFromScene and callback
 * fills mCallback.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRCodeBridgeParams implements Serializable {

  public static final long serialVersionUID = -315297266362907292L;
    @SerializedName("callback")
    public String mCallback;

    @SerializedName("scene")
    public String mFromScene;

}
