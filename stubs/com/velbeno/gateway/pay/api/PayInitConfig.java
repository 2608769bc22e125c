// Stand-in for the payment SDK's init config and its builder.
package com.velbeno.gateway.pay.api;

import android.app.Application;

import pay.config.InitCommonParams;

public final class PayInitConfig {
    public final String debugHostUrl;
    public final PayRetrofitGlobalConfig retrofitConfig;
    public final InitCommonParams commonParams;
    public final Object verifyConfig;
    public final boolean enableLogger;
    public final Application application;

    private PayInitConfig(Builder builder) {
        debugHostUrl = builder.debugHostUrl;
        retrofitConfig = builder.retrofitConfig;
        commonParams = builder.commonParams;
        verifyConfig = builder.verifyConfig;
        enableLogger = builder.enableLogger;
        application = builder.application;
    }

    public static Builder newBuilder(Object unused) {
        return new Builder();
    }

    public static final class Builder {
        private String debugHostUrl;
        private PayRetrofitGlobalConfig retrofitConfig;
        private InitCommonParams commonParams;
        private Object verifyConfig;
        private boolean enableLogger;
        private Application application;

        public Builder setDebugHostUrl(String url) {
            debugHostUrl = url;
            return this;
        }

        public Builder setRetrofitConfig(PayRetrofitGlobalConfig config) {
            retrofitConfig = config;
            return this;
        }

        public Builder setCommonParams(InitCommonParams params) {
            commonParams = params;
            return this;
        }

        /** The face-verify handler the SDK would use. */
        public Builder setVerifyConfig(Object config) {
            verifyConfig = config;
            return this;
        }

        public Builder setEnableLogger(boolean enable) {
            enableLogger = enable;
            return this;
        }

        public Builder setApplication(Application app) {
            application = app;
            return this;
        }

        public PayInitConfig build() {
            return new PayInitConfig(this);
        }
    }
}
