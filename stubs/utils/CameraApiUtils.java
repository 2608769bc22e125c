// Stand-in for the camera engine's API checks: a recording config must name an output file and
// have a positive speed.
package utils;

import recorder.RecordConfig;

public final class CameraApiUtils {
    private CameraApiUtils() {
    }

    public static void checkRecordingConfig(RecordConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("recording config is null");
        }
        if (config.getOutputPath() == null || config.getOutputPath().isEmpty()) {
            throw new IllegalArgumentException("recording config has no output path");
        }
        if (config.getSpeed() <= 0) {
            throw new IllegalArgumentException("recording speed must be positive: " + config.getSpeed());
        }
    }
}
