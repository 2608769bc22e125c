/*
 * Gson model of a report reason: a type code, a reason text and a sendSysMessage flag.
 */
package com.kuaishou.merchant.message.chat.base.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class ReportReason implements Serializable {

    public ReportReason() {
    }

    @SerializedName("type")
    public int mType;

    @SerializedName("reason")
    public String mReason;

    /**
     * Defaults to true. Gson builds objects through the no-argument constructor, so JSON without
     * this key also leaves true.
     */
    @SerializedName("sendSysMessage")
    public boolean mSendSysMsg = true;

    /**
     * Returns the PatchProxy result when it differs from the PatchProxyResult.class marker.
     * Otherwise it returns a new instance with type 0, a null reason and the flag true.
     */
    public static ReportReason createEmpty() {
        Object patchResult = PatchProxy.apply(null, null, ReportReason.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ReportReason) patchResult;
        }
        return new ReportReason();
    }
}
