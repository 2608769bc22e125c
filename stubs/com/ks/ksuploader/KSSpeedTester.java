// Stand-in for the upload SDK's network speed tester (native): no upload has been measured here,
// so the speeds are 0 and the preset choice is the default preset, which is none (-1).
package com.ks.ksuploader;

import java.util.List;

public final class KSSpeedTester {
    /** The preset index meaning "no preset chosen". */
    public static final int NO_PRESET = -1;

    private KSSpeedTester() {
    }

    /** The measured network speed (kB/s); 0: nothing measured. */
    public static int getNetSpeed() {
        return 0;
    }

    /** The measured upload speed (kB/s); 0: nothing measured. */
    public static int getUploaderNetSpeed() {
        return 0;
    }

    /** The preferred ratio of encode time to upload time, in percent; 0: no preference measured. */
    public static int getEncodePreferRatio() {
        return 0;
    }

    public static int getDefaultEncodePreset() {
        return NO_PRESET;
    }

    /** The index of the preset the measured speeds favour; with no measurement, the default. */
    public static int getEncodePreset(List<KSEncodePreset> presets, Object options) {
        return getDefaultEncodePreset();
    }
}
