/*
 * Holds one homepage component whose payload is a bundle address and a raw Gson JsonObject of
 * props, read from the "bundleUrl" and "props" keys. Each construction stamps the bean with the
 * next value of a static counter shared by all instances. equals and hashCode both include that
 * stamp, so two beans built one after another compare unequal unless the public stamp is
 * reassigned. Both methods first let PatchProxy supply a result and run their own comparison only
 * when it returns the PatchProxyResult.class sentinel.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

public class CommonTKDataBean extends BaseDataBean {
    public static final long serialVersionUID = 3597387257129797631L;
    public static long sRefreshCount;
    @SerializedName("bundleUrl")
    public String bundleUrl;
    @SerializedName("props")
    public JsonObject mProps;
    public long mRefreshCount;

    public CommonTKDataBean() {
        // Pre-increment gives the first bean in a process 1 and the next 2. Gson uses this
        // no-argument constructor when parsing, so parsed beans are stamped too.
        mRefreshCount = (++sRefreshCount);
    }

    @Override
    public int getComponentType() {
        return 19;
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, CommonTKDataBean.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof CommonTKDataBean)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            CommonTKDataBean bean = (CommonTKDataBean) o;
            // The stamp is checked first, so beans from different constructions return false
            // before the JSON props and URL are compared.
            if (this.mRefreshCount != bean.mRefreshCount || !this.mProps.equals(bean.mProps) || !ObjectsCompat2.safeEquals(this.bundleUrl, bean.bundleUrl)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, CommonTKDataBean.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return ObjectsCompat2.safeHash(super.hashCode(), this.mProps, this.mRefreshCount, this.bundleUrl);
    }
}
