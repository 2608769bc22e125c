/*
 * Carries a component whose props stay a raw Gson JsonObject, alongside a bundle URL and a
 * per-instance counter taken from a static field. Equality requires the same BaseDataBean state,
 * the same counter, equal props and an equal URL, and hashCode mixes the base hash with the other
 * three values.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

/**
 * RN组件数据
 */
public class CommonRNDataBean extends BaseDataBean {
    public static final long serialVersionUID = 3597387257129792140L;

    // 每创建一个实例递增一次
    public static long sRefreshCount;

    @SerializedName("props")
    public JsonObject mProps;

    // 实例创建时的计数，使不同实例互不相等
    public long mRefreshCount = ++sRefreshCount;

    @SerializedName("bundleUrl")
    public String bundleUrl;

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, CommonRNDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) return true;
        if (!(o instanceof CommonRNDataBean)) return false;
        if (!super.equals(o)) return false;
        CommonRNDataBean that = (CommonRNDataBean) o;
        // Example: the first bean created gets count 1 and the next gets 2, so two beans parsed
        // from identical JSON still compare unequal.
        return mRefreshCount == that.mRefreshCount
                && mProps.equals(that.mProps) &&
                ObjectsCompat2.safeEquals(bundleUrl, that.bundleUrl);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, CommonRNDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ObjectsCompat2.safeHash(super.hashCode(), mProps, mRefreshCount, bundleUrl);
    }

    @Override
    public int getComponentType() {
        // A fixed type code, distinct from the 6, 7 and 18 returned by the other beans here.
        return 17;
    }
}
