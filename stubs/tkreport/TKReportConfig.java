// Script-view SDK's report settings (outside code): the biz type and SDK version stamped on reports, and where they go.
package tkreport;

import androidx.annotation.Nullable;

import tkapi.TKReporter;

public class TKReportConfig {

    @Nullable
    private final TKReporter mReporter;
    @Nullable
    private String mBizType;
    @Nullable
    private String mSdkVersion;

    public TKReportConfig(@Nullable TKReporter reporter) {
        mReporter = reporter;
    }

    public void setBizType(@Nullable String bizType) {
        mBizType = bizType;
    }

    @Nullable
    public String getBizType() {
        return mBizType;
    }

    public void setSdkVersion(@Nullable String sdkVersion) {
        mSdkVersion = sdkVersion;
    }

    @Nullable
    public String getSdkVersion() {
        return mSdkVersion;
    }

    /** Hands the report to the reporter, if one was given. */
    public void report(String key, String value) {
        if (mReporter != null) {
            mReporter.report(key, value);
        }
    }
}
