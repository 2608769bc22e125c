package bundle;

import com.kwai.kxb.BundleSource;

/**
 * Case indexes start at 1, so any BundleSource ordinal besides PRESET and REMOTE keeps 0 and
 * matches neither.
 */
public final class BundleSourceMapping {
    // Case index per BundleSource ordinal, used by switches over BundleSource
    public static final int[] $SwitchMap$com$kwai$kxb$BundleSource = new int[BundleSource.values().length];

    static {
        $SwitchMap$com$kwai$kxb$BundleSource[BundleSource.PRESET.ordinal()] = 1;
        $SwitchMap$com$kwai$kxb$BundleSource[BundleSource.REMOTE.ordinal()] = 2;
    }
}
