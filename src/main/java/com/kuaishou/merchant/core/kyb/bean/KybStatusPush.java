/*
 * Gson bean for a loan status push. isSuccess reports success only for an exact "success" value
 * unless a patch overrides it.
 */
package com.kuaishou.merchant.core.kyb.bean;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class KybStatusPush implements Serializable {
    public static final long serialVersionUID = 7993707797051037726L;

    @SerializedName("loanStatus")
    public String loanStatus;

    public boolean isSuccess() {
        Object success = PatchProxy.apply(null, this, KybStatusPush.class, "1");
        if (success != PatchProxyResult.class) {
            return (Boolean) success;
        }
        // Calling equals on the constant first makes a null loanStatus return false without
        // throwing. The check is case-sensitive, so "SUCCESS" is also false.
        return "success".equals(loanStatus);
    }
}
