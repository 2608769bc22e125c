// Stand-in for the native QR engine's configuration: holds the optional deep-model path.
package com.kwai.sdk.kbar.qrdetection;

public class KBarConfig {
    private final String modelPath;

    private KBarConfig(Builder builder) {
        this.modelPath = builder.modelPath;
    }

    public String getModelPath() {
        return modelPath;
    }

    public static class Builder {
        private String modelPath;

        public Builder setModelPath(String modelPath) {
            this.modelPath = modelPath;
            return this;
        }

        public KBarConfig build() {
            return new KBarConfig(this);
        }
    }
}
