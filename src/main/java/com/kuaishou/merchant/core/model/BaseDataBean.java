/*
 * Base bean for page components parsed by Gson, carrying a component name, a result code and a
 * render type. Its equals and hashCode both go first through a PatchProxy hook and otherwise use
 * the same three fields, so equal beans hash alike.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.io.Serializable;

public class BaseDataBean implements IDataBean, Serializable {
    public static final long serialVersionUID = -6619218675740529144L;
    @SerializedName("component")
    public String mComponent = "default";

    @SerializedName("componentResult")
    public int mComponentResult = 0;

    @SerializedName("renderType")
    public String renderType;

    public boolean isUserInfoData() {
        return false;
    }

    public boolean getComponentResultSuccess() {
        // Only the value 1 counts as success; the default 0 and every other code return false.
        return mComponentResult == 1;
    }

    public boolean shouldHide() {
        return false;
    }

    @Override
    public int getComponentType() {
        return ComponentType.UN_SUPPORT;
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, BaseDataBean.class, "1");
        // PatchProxyResult.class is the sentinel for no override; any other value is returned as
        // the answer.
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseDataBean)) {
            return false;
        }
        BaseDataBean baseDataBean = (BaseDataBean) obj;
        return this.mComponentResult == baseDataBean.mComponentResult && ObjectsCompat2.safeEquals(this.mComponent, baseDataBean.mComponent) && ObjectsCompat2.safeEquals(this.renderType, baseDataBean.renderType);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, BaseDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ObjectsCompat2.safeHash(this.mComponent, this.mComponentResult, this.renderType);
    }
}
