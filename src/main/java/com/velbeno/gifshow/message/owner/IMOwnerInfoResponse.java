/*
 * Response wrapper whose JSON data object is read into an OwnerInfo.
 */
package com.velbeno.gifshow.message.owner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMOwnerInfoResponse implements Serializable {
    public static final long serialVersionUID = 6393829015609918710L;

    @SerializedName("data")
    public OwnerInfo mOwnerInfo;

}
