/*
 * Gson model of a staff status: a status code drawn from the CsStaffStatus values, a session
 * limit, a display text and a non-dispatch flag. equals and hashCode use the same three fields and
 * ignore nonDispatchAccount. Two objects that differ only in that flag therefore compare equal and
 * hash alike.
 */
package com.kuaishou.merchant.message.home.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class CsStaffStatusData implements Serializable {

    public static final long serialVersionUID = 640717831612487432L;

    /**
     * Expected to hold one of the CsStaffStatus constants, 0 to 4. The annotation has source
     * retention, so nothing checks the value at runtime and Gson stores whatever number arrives.
     */
    @CsStaffStatus
    @SerializedName("status")
    public int mStatus;

    @SerializedName("maxSession")
    public int mMaxSession;

    @SerializedName("statusDesc")
    public String mStatusDesc;

    @SerializedName("nonDispatchAccount")
    public boolean nonDispatchAccount;

    @Override
    public boolean equals(Object o) {

        Object result = PatchProxy.applyOneRefs(o, this, CsStaffStatusData.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        if (this == o) {
            return true;
        }
        // Because classes are compared exactly, an instance of a subclass never equals a
        // CsStaffStatusData.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CsStaffStatusData that = (CsStaffStatusData) o;
        return mStatus == that.mStatus &&
               mMaxSession == that.mMaxSession &&
               ObjectsCompat2.safeEquals(mStatusDesc, that.mStatusDesc);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply((Object[]) null, this, CsStaffStatusData.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // Must use the same fields as equals; a field added to one needs adding to the other.
        return Objects.hash(mStatus, mMaxSession, mStatusDesc);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CsStaffStatus {
        /**
         * 未分配
         */
        int NO_DISPATCH = 0;

        /**
         * 接待
         */
        int ONLINE = 1;

        /**
         * 挂起
         */
        int HANG_UP = 2;

        /**
         * 条件挂起
         */
        int CONDITIONAL_HANG_UP = 3;


        /**
         * 离线
         */
        int OFFLINE = 4;
    }
}
