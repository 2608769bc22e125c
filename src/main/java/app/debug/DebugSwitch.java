package app.debug;

/** Debug-only behaviour of the script pages; the same switch as {@link debug.DebugSwitch}. */
public final class DebugSwitch {

    private static final DebugSwitch INSTANCE = new DebugSwitch();

    private DebugSwitch() {
    }

    public static DebugSwitch getInstance() {
        return INSTANCE;
    }

    /** On in debuggable builds, off in release builds. */
    public boolean isEnabled() {
        return debug.DebugSwitch.getInstance().isEnabled();
    }

    public boolean isToastEnabled() {
        return debug.DebugSwitch.getInstance().isToastEnabled();
    }

    private volatile boolean profilerOn;

    /** Whether script page profiling records; it can be turned on in debuggable builds only. */
    public boolean isProfilerEnabled() {
        return profilerOn && isEnabled();
    }
}
