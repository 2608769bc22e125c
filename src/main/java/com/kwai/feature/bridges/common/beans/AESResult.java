/*
 * Gson-mapped bridge result pairing a numeric result code, default 0, with a string value.
 */
package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AESResult implements Serializable {

    @SerializedName("result")
    public int mResult = 0;

    @SerializedName("value")
    public String value;
}
