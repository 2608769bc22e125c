/*
 * Holds four integers read from the JSON keys keyIndex, version, min and max. equals compares all
 * four by value, and hashCode uses the same four fields, so equal objects always hash alike.
 */
package com.velbeno.plugin.zendetec.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Arrays;

public class ReportKTInfo implements Serializable {
    public static final long serialVersionUID = 675984517355116610L;
    @SerializedName("keyIndex")
    public int mKeyIndex;
    @SerializedName("version")
    public int mVersion;
    @SerializedName("min")
    public int mMin;
    @SerializedName("max")
    public int mMax;

    @Override
    public boolean equals(Object o) {
        // Robust hotfix hook: a loaded patch may supply the result
        Object result = PatchProxy.applyOneRefs(o, this, ReportKTInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) {
            return true;
        }
        // Because getClass is compared, an instance of a subclass never equals a plain
        // ReportKTInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportKTInfo info = (ReportKTInfo) o;
        return mKeyIndex == info.mKeyIndex &&
                mVersion == info.mVersion &&
                mMin == info.mMin &&
                mMax == info.mMax;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ReportKTInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Arrays.hashCode starts at 1 and computes 31*h plus each int. For the values 1, 2, 3, 4
        // this gives 32, 994, 30817 and finally 955331.
        return Arrays.hashCode(new Object[]{mKeyIndex, mVersion, mMin, mMax});
    }
}
