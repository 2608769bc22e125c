package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The device position for a page: result 1 with the coordinates, or 412 when none is known. */
public class JsLocationResult implements Serializable {

    @SerializedName("result")
    public int mResult;

    @SerializedName("data")
    public JsLocationData mData;

    public JsLocationResult(int result, JsLocationData data) {
        mResult = result;
        mData = data;
    }

    public static class JsLocationData implements Serializable {
        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;
    }
}
