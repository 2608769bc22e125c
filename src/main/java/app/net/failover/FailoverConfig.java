/*
 * Holds deserialized failover settings: a global switch, a map from request path to group name, a
 * default group name and a list of FailOverGroup entries. Getters for the two collections replace
 * a null field with an empty collection and store it, so callers can iterate and add without null
 * checks. Equality and hashing cover all four fields.
 */
package app.net.failover;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.EqualityUtil;

public class FailoverConfig {
    @SerializedName("globalEnable")
    public boolean globalEnable = false;

    /**
     * path -> group
     */
    @SerializedName("pathGroupMap")
    public Map<String, String> pathGroupMap;

    @SerializedName("defaultFailoverGroup")
    public String defaultFailoverGroup = "defaultFailoverGroup";
    @SerializedName("failoverGroupList")
    public List<FailOverGroup> failoverGroupList;

    public String getDefaultFailoverGroup() {
        return defaultFailoverGroup;
    }

    @NonNull
    public List<FailOverGroup> getFailoverGroupList() {
        Object result = PatchProxy.apply(null, this, FailoverConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The stored empty list means repeated calls share one instance and additions made through
        // it stay in this config.
        if (failoverGroupList == null) {
            failoverGroupList = new ArrayList<>();
        }
        return failoverGroupList;
    }

    @NonNull
    public Map<String, String> getPathGroupMap() {
        Object result = PatchProxy.apply(null, this, FailoverConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // Same lazy fill as getFailoverGroupList, so entries put into the returned map land in
        // this config.
        if (pathGroupMap == null) {
            pathGroupMap = new HashMap<>();
        }
        return pathGroupMap;
    }


    public boolean isGlobalEnable() {
        return globalEnable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, FailoverConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof FailoverConfig)) {
                return false;
            }
            FailoverConfig failoverConfig = (FailoverConfig) obj;
            // Every serialized field must match; the strings go through TextUtils.equals, which
            // treats two nulls as equal.
            if (this.globalEnable != failoverConfig.globalEnable || !TextUtils.equals(this.defaultFailoverGroup, failoverConfig.defaultFailoverGroup) || !EqualityUtil.equal(this.pathGroupMap, failoverConfig.pathGroupMap) || !EqualityUtil.equal(this.failoverGroupList, failoverConfig.failoverGroupList)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, FailoverConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashes the same four fields that equals compares, so equal configs hash alike.
        return EqualityUtil.hash(Boolean.valueOf(this.globalEnable), this.pathGroupMap, this.defaultFailoverGroup, this.failoverGroupList);
    }
}
