/*
 * Gson model of a strategy holding two lists, under the JSON keys "replace" and "hidden", whose
 * entries each give a message type, a business type and a bundle URL.
 */
package com.kuaishou.merchant.message.chat.strategy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Strategy implements Serializable {

    @SerializedName("replace")
    public List<RecoveryInfo> mReplaceList;
    @SerializedName("hidden")
    public List<RecoveryInfo> mHiddenList;

    public static class RecoveryInfo implements Serializable {
        @SerializedName("msgType")
        public int mMsgType;
        @SerializedName("businessType")
        public int mBusinessType;
        @SerializedName("bundleUrl")
        public String mBundleUrl;
    }
}
