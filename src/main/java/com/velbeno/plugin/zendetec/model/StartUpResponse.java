/*
 * Models a startup JSON response. Its Config holds a share-token regex, a toast interval, a token
 * maximum length and a ReportKTInfo, plus a save timestamp kept only locally. copyData merges a
 * newly received Config into an existing one field by field. equals and hashCode use the four
 * JSON-backed fields and leave out mSaveTimeStamp.
 */
package com.velbeno.plugin.zendetec.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Arrays;

public class StartUpResponse implements Serializable {
    public static final long serialVersionUID = -2394477716372354663L;
    @SerializedName("config")
    public Config mConfig;

    public static class Config implements Serializable {
        public static final long serialVersionUID = -5637141351707707682L;
        @SerializedName("shareTokenRegex")
        public String mShareTokenRegex;

        @SerializedName("shareTokenToastInterval")
        public long mShareTokenToastInterval;

        @SerializedName("tokenMaxLength")
        public long mTokenMaxLength;

        @SerializedName("reportKT")
        public ReportKTInfo mReportKT;

        // 本地保存时间
        public long mSaveTimeStamp;

        /**
         * instance must not be null. When newConfig carries a ReportKT, instance.mReportKT must
         * also be non-null, because its fields are overwritten in place rather than the object
         * being replaced. mSaveTimeStamp is not copied.
         */
        public static void copyData(@NonNull Config instance, Config newConfig) {
            // A null newConfig leaves instance unchanged.
            if (newConfig == null) {
                return;
            }
            if (newConfig.mReportKT != null) {
                instance.mReportKT.mVersion = newConfig.mReportKT.mVersion;
                instance.mReportKT.mKeyIndex = newConfig.mReportKT.mKeyIndex;
                instance.mReportKT.mMin = newConfig.mReportKT.mMin;
                instance.mReportKT.mMax = newConfig.mReportKT.mMax;
            }
            // Unlike mReportKT, these three fields are copied even when they are null or zero, so
            // a missing regex in newConfig clears the old one.
            instance.mShareTokenRegex = newConfig.mShareTokenRegex;
            instance.mShareTokenToastInterval = newConfig.mShareTokenToastInterval;
            instance.mTokenMaxLength = newConfig.mTokenMaxLength;
        }

        @Override
        public boolean equals(Object o) {
            // Robust hotfix hook: a loaded patch may supply the result
            Object result = PatchProxy.applyOneRefs(o, this, Config.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Config config = (Config) o;
            if ((mShareTokenRegex == null ? config.mShareTokenRegex != null
                    : !mShareTokenRegex.equals(config.mShareTokenRegex)) ||
                    mShareTokenToastInterval != config.mShareTokenToastInterval ||
                    mTokenMaxLength != config.mTokenMaxLength) {
                return false;
            }
            // The mReportKT values match when both are null or when equals holds. If only one of
            // them is null, the result is false.
            if (mReportKT != null && mReportKT.equals(config.mReportKT)) {
                return true;
            }
            if (mReportKT == null && config.mReportKT == null) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Config.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Long.valueOf boxes the longs for Arrays.hashCode. A null mReportKT adds 0, and a set
            // one adds its own hashCode, which stays consistent with equals.
            return Arrays.hashCode(new Object[]{mShareTokenRegex, Long.valueOf(mShareTokenToastInterval), Long.valueOf(mTokenMaxLength), mReportKT});
        }
    }
}
