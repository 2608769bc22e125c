/*
 * Plain serializable record of a privacy popup type and version. It is built through newInstance
 * and read or changed through getters and setters, and it has no Gson annotations.
 */
package com.kuaishou.merchant.core.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class PrivacyPointData implements Serializable {
    public static final long  serialVersionUID = 9156302199063511292L;

    public int mPopupType;
    public String mVersion ;

    //创建一个PrivacyPointData实例
    public static PrivacyPointData newInstance(String version, int popupType) {
        // The hook is asked only when PatchProxy reports support for this class; a non-sentinel
        // result replaces the new instance.
        if (PatchProxy.isSupport(PrivacyPointData.class)) {
            Object result = PatchProxy.applyTwoRefs(version, popupType, null, PrivacyPointData.class, "1");
            if (result != PatchProxyResult.class) {
                return (PrivacyPointData) result;
            }
        }
        // Fields are set through the setters, so any logic added to them applies here too.
        final PrivacyPointData data = new PrivacyPointData();
        data.setPopupType(popupType);
        data.setVersion(version);
        return data;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }
}
