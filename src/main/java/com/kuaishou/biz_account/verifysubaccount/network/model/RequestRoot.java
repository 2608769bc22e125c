/*
 * Request body holding one account id that cannot change after construction, serialized by Gson
 * under the key accountId. Equality and hash code depend only on that id, so two instances with
 * the same id are interchangeable as map or set keys.
 */
package com.kuaishou.biz_account.verifysubaccount.network.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestRoot {

    @SerializedName("accountId")
    public final long accountId;

    public RequestRoot(long accountId) {
        this.accountId = accountId;
    }

    @NotNull
    public String toString() {
        Object result = PatchProxy.apply(null, this, RequestRoot.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return "RequestRoot(accountId=" + this.accountId + ")";
    }

    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RequestRoot.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // Long.hashCode XORs the high and low 32 bits of the value, so an id of 5 hashes to 5.
        return Long.hashCode(this.accountId);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RequestRoot)) {
            return false;
        } else {
            RequestRoot that = (RequestRoot) other;
            // Compares the id only, consistent with hashCode.
            return this.accountId == that.accountId;
        }
    }
}
