/*
 * Immutable settings for initializing the SDK, built through the nested Builder. The four
 * identifiers are required by the Builder constructor, while logging, the hint dialog, glare
 * video, the certificate list and the environment have setters with defaults. build copies each
 * Builder field into the final fields, which DetectionInitiator.initialize passes on to
 * Global.init.
 */
package com.pingan.pabrlib;

import android.text.TextUtils;

public class FaceDetectionConfig {

    /**
     * Environment codes 0 to 4; Global.init picks the EnvConfig whose ordinal equals the chosen
     * code, so each value maps to an enum constant by position.
     */
    public static final int ENV_PRD = 0;
    public static final int ENV_STG1 = 1;
    public static final int ENV_STG2 = 2;
    public static final int ENV_STG3 = 3;
    public static final int ENV_NONE = 4;

    public final String appId;
    public final String appKey;
    public final String systemId;
    public final String deviceId;
    public final boolean enableLog;
    public final boolean logVisual;
    public final boolean showHintDialog;
    public final boolean showGlareVideo;
    /**
     * Holds the same array reference the builder was given, so later changes to the caller's array
     * show through here.
     */
    public final String[] certificates;
    public final int env;

    /**
     * Private, so a config can only come from Builder.build.
     */
    private FaceDetectionConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.systemId = builder.systemId;
        this.deviceId = builder.deviceId;
        this.enableLog = builder.enableLog;
        this.logVisual = builder.logVisual;
        this.showHintDialog = builder.showHintDialog;
        this.certificates = builder.certificates;
        this.env = builder.env;
        this.showGlareVideo = builder.showGlareVideo;
    }

    public static class Builder {
        public final String appId;
        public final String appKey;
        public final String systemId;
        public final String deviceId;
        public boolean enableLog = false;
        public boolean logVisual = false;
        public boolean showHintDialog = true;
        public boolean showGlareVideo;
        public String[] certificates;
        public int env = FaceDetectionConfig.ENV_PRD;

        /**
         * Each identifier is checked with TextUtils.isEmpty, so both null and "" throw, in the
         * order appId, appKey, systemId, deviceId; the first one that fails names the exception.
         */
        public Builder(String appId, String appKey, String systemId, String deviceId) {
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("appId cannot be null");
            }
            if (TextUtils.isEmpty(appKey)) {
                throw new RuntimeException("appKey cannot be null");
            }
            if (TextUtils.isEmpty(systemId)) {
                throw new RuntimeException("systemId cannot be null");
            }
            if (TextUtils.isEmpty(deviceId)) {
                throw new RuntimeException("deviceId cannot be null");
            }
            this.appId = appId;
            this.appKey = appKey;
            this.systemId = systemId;
            this.deviceId = deviceId;
        }

        public Builder setLogEnable(boolean enable) {
            this.enableLog = enable;
            return this;
        }

        public Builder setLogVisual(boolean enable) {
            this.logVisual = enable;
            return this;
        }

        public Builder setHintDialogShow(boolean enable) {
            this.showHintDialog = enable;
            return this;
        }

        public Builder setShowGlareVideo(boolean showGlareVideo) {
            this.showGlareVideo = showGlareVideo;
            return this;
        }

        public Builder setLocalCertificates(String[] certificates) {
            this.certificates = certificates;
            return this;
        }

        /**
         * Values outside 0 to 4 are ignored and the previous env stays, so setEnv(7) on a fresh
         * builder keeps ENV_PRD.
         */
        public Builder setEnv(int env) {
            if (env >= ENV_PRD && env <= ENV_NONE) {
                this.env = env;
            }
            return this;
        }

        /**
         * Each call makes a new config from the current builder fields, so the builder can be
         * reused.
         */
        public FaceDetectionConfig build() {
            return new FaceDetectionConfig(this);
        }
    }
}
