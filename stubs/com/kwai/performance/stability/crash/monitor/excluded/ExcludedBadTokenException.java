// Stand-in for the APM crash monitor's guard against window BadTokenExceptions (no system hooks here): install() only records that the guard is on for this device.
package com.kwai.performance.stability.crash.monitor.excluded;

import androidx.annotation.Nullable;

public class ExcludedBadTokenException {

    /** Set once install() has run in this process. */
    public static volatile boolean installed;

    public final int minSdk;
    public final int maxSdk;
    /** Upper-case maker the guard is meant for; null for any. */
    @Nullable
    public final String manufacturer;
    /** Whether caught exceptions are reported at the next start. */
    public final boolean uploadOnStart;

    ExcludedBadTokenException(Builder builder) {
        this.minSdk = builder.minSdk;
        this.maxSdk = builder.maxSdk;
        this.manufacturer = builder.manufacturer;
        this.uploadOnStart = builder.uploadOnStart;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void install() {
        installed = true;
    }

    /** Told of each BadTokenException the guard catches. */
    public interface ExceptionHandler {
        void onException(Throwable exception);
    }

    /** The handler the app set; the guard hands it what it catches. */
    @Nullable
    public static volatile ExceptionHandler sHandler;

    public static void setExceptionHandler(@Nullable ExceptionHandler handler) {
        sHandler = handler;
    }

    public static class Builder {
        int minSdk;
        int maxSdk = Integer.MAX_VALUE;
        @Nullable
        String manufacturer;
        boolean uploadOnStart;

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

        public Builder uploadOnStart(boolean uploadOnStart) {
            this.uploadOnStart = uploadOnStart;
            return this;
        }

        public ExcludedBadTokenException build() {
            return new ExcludedBadTokenException(this);
        }
    }
}
