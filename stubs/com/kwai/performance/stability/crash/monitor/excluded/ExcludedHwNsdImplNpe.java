// Stand-in for the APM crash monitor's guard against a Huawei NsdImpl NullPointerException (no system hooks here): install() only records that the guard is on for this device.
package com.kwai.performance.stability.crash.monitor.excluded;

import androidx.annotation.Nullable;

public class ExcludedHwNsdImplNpe {

    /** Set once install() has run in this process. */
    public static volatile boolean installed;

    public final int minSdk;
    public final int maxSdk;
    /** Upper-case maker the guard is meant for; null for any. */
    @Nullable
    public final String manufacturer;

    ExcludedHwNsdImplNpe(Builder builder) {
        this.minSdk = builder.minSdk;
        this.maxSdk = builder.maxSdk;
        this.manufacturer = builder.manufacturer;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void install() {
        installed = true;
    }

    public static class Builder {
        int minSdk;
        int maxSdk = Integer.MAX_VALUE;
        @Nullable
        String manufacturer;

        /** The SDK levels (both ends included) the guard is meant for. */
        public Builder sdkRange(int minSdk, int maxSdk) {
            this.minSdk = minSdk;
            this.maxSdk = maxSdk;
            return this;
        }

        public Builder manufacturer(@Nullable String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public ExcludedHwNsdImplNpe build() {
            return new ExcludedHwNsdImplNpe(this);
        }
    }
}
