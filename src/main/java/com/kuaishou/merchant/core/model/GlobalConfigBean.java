/*
 * Gson model of global configuration, holding an IM config block under the JSON key cs. A validity
 * flag separates parsed configs from the placeholder made by createEmptyInstance, and callers can
 * check it through isValid.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class GlobalConfigBean implements Serializable {
    public static final long serialVersionUID = 3776611125311353200L;
    @SerializedName("cs")
    public IMConfigBean mIMConfigBean;

    /**
     * Transient, so Gson skips it; beans built by Gson keep true, and only createEmptyInstance
     * sets it to false.
     */
    public transient boolean mIsValid = true;

    public static GlobalConfigBean createEmptyInstance() {
        Object result = PatchProxy.apply(null, null, GlobalConfigBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (GlobalConfigBean) result;
        }
        // mIMConfigBean stays null in the empty instance.
        GlobalConfigBean globalConfigBean = new GlobalConfigBean();
        globalConfigBean.mIsValid = false;
        return globalConfigBean;
    }

    public boolean isValid() {
        return this.mIsValid;
    }

    public static class IMConfigBean implements Serializable {
        public static final long serialVersionUID = 1132967414136517927L;
        @SerializedName("enableNative")
        public boolean mEnableNative;
        @SerializedName("emotionLatestVersion")
        public int mEmotionLatestVersion;
        @SerializedName("enableInAppPush")
        public boolean mEnableInAppPush;
    }
}
