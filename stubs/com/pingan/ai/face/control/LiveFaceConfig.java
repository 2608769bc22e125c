// Stand-in for the vendor face SDK's detector settings: holds the values the app passes in.
package com.pingan.ai.face.control;

import java.util.HashMap;
import java.util.Map;

/** Settings of the liveness detector. */
public class LiveFaceConfig {
    public final float closeThreshold;
    public final Map<String, String> extensionMap;

    private LiveFaceConfig(LiveFaceConfigBuilder b) {
        closeThreshold = b.closeThreshold;
        extensionMap = new HashMap<>(b.extensionMap);
    }

    public static class LiveFaceConfigBuilder {
        private float closeThreshold = 0.8f;
        private final Map<String, String> extensionMap = new HashMap<>();

        public LiveFaceConfigBuilder closeThreshold(float threshold) {
            closeThreshold = threshold;
            return this;
        }

        public LiveFaceConfigBuilder extensionMap(Map<String, String> map) {
            if (map != null) {
                extensionMap.putAll(map);
            }
            return this;
        }

        public LiveFaceConfig build() {
            return new LiveFaceConfig(this);
        }
    }
}
