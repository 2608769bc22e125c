/*
 * Wraps raw server content via ModelWrapper<ServerResult>, with Gson mapping displayType to type
 * and displayMsg to tips. The two constants give the values 1 and 2 for whether the back key can
 * cancel.
 */
package com.pingan.pabrlib.model;

import com.google.gson.annotations.SerializedName;

public class ServerConfig extends ModelWrapper<ServerResult> {

    public static final int NOT_CANCEL_ABLE = 1;//不可以按返回键
    public static final int CANCEL_ABLE = 2;//可以按返回键

    @SerializedName("displayType")
    public int type;

    @SerializedName("displayMsg")
    public String tips;

    public ServerConfig(String content) {
        super(content);
    }

    public native ManualReview toManualReview();

    public native String toString();
}
