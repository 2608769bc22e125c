// Emotion (sticker) SDK (outside code): the server's answer to an action (collect, remove, move, like, upload): result code and error text.
package com.kwai.emotionsdk.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;

    @SerializedName("error_msg")
    public String mErrorMessage;

    /** Result 1 means the action was done. */
    public boolean isSuccess() {
        return mResult == 1;
    }
}
