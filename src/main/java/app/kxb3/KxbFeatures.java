package app.kxb3;

/** Feature switches of the bundle update; each is off until the app turns it on. */
public final class KxbFeatures {
    private static final KxbFeatures INSTANCE = new KxbFeatures();

    private volatile boolean splitKmm2Enabled;

    private KxbFeatures() {
    }

    public static KxbFeatures getInstance() {
        return INSTANCE;
    }

    /** Whether bundle updates request split KMM2 packages. */
    public boolean isSplitKmm2Enabled() {
        return splitKmm2Enabled;
    }
}
