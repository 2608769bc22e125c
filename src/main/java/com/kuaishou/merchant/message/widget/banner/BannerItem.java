/*
 * Holds one banner entry whose name, url, icon and type are filled from JSON keys by Gson and
 * which can be passed through Java serialization. Two entries are equal when those four fields
 * match, and hashCode mixes the same four, so entries behave consistently as set or map keys.
 */
package com.kuaishou.merchant.message.widget.banner;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Objects;

public class BannerItem implements Serializable {

    public static final long serialVersionUID = -5317805715914799990L;
    @SerializedName("name")
    public String mName;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("icon")
    public String mIcon;

    @SerializedName("type")
    public int mType;

    /**
     * Transient, so Java serialization and Gson's default rules skip it. It is also left out of
     * equals and hashCode, so two entries that differ only in count compare equal.
     */
    public transient int mCount;

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, BannerItem.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof BannerItem)) {
            return false;
        }
        BannerItem that = (BannerItem) o;

        return Objects.equals(mIcon, that.mIcon)
               && Objects.equals(mUrl, that.mUrl)
               && Objects.equals(mName, that.mName)
               && Objects.equals(mType, that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mIcon, mUrl, mName, mType);
    }
}
