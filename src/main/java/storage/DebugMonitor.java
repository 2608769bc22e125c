/*
 * One instance is created when the class loads, and get and getInstance both return it. The public
 * fields are written directly by whoever flips a switch and read through plain getters. Each field
 * is volatile, so a write on one thread is seen by later reads on others. No lock groups the
 * fields, so several switches are never changed together as one step.
 */
package storage;

import com.kuaishou.krn.nsr.KrnForceNsrType;
import com.kuaishou.krn.nsr.KrnNsrState;
import com.kuaishou.krn.nsr.KrnNsrType;

/**
 * Developer debug switches of the KRN container. Everything is off in a normal run; the debug
 * panel flips the fields.
 */
public final class DebugMonitor {

    private static final DebugMonitor INSTANCE = new DebugMonitor();

    public volatile boolean memoryMonitorEnabled;
    public volatile boolean leakDetectorDisabled;
    /**
     * Only these two flags start true; every other boolean starts false.
     */
    public volatile boolean snapshotEnabled = true;
    public volatile boolean snapshotSupported = true;
    public volatile boolean debugging;
    public volatile boolean debugMode;
    public volatile boolean loadMonitorForced;
    public volatile boolean devtoolsEnabled;
    public volatile boolean devtoolsForced;
    public volatile String devtoolsBundleId = "";
    public volatile boolean debugToastEnabled;
    /** JS executor the debug panel forces; UNKNOWN when none is forced. */
    public volatile com.kuaishou.krn.jsexecutor.JsExecutorType forcedExecutorType = com.kuaishou.krn.jsexecutor.JsExecutorType.UNKNOWN;
    public volatile boolean jsCrashReportEnabled;
    public volatile boolean applyLayoutProps;
    /**
     * Starts at 0; what each level means is decided by the code that reads it.
     */
    public volatile int forceNsrLevel;
    /**
     * The NSR fields start at ON_LINE, NONE and DEFAULT rather than null, so their getters return
     * a value unless a caller assigns null.
     */
    public volatile KrnForceNsrType forceNsrType = KrnForceNsrType.ON_LINE;
    public volatile KrnNsrType nsrType = KrnNsrType.NONE;
    public volatile KrnNsrState nsrState = KrnNsrState.DEFAULT;

    private DebugMonitor() {
    }

    public static DebugMonitor get() {
        return INSTANCE;
    }

    public static DebugMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Getters add no logic, so writing a field and calling its getter always agree.
     */
    public boolean isMemoryMonitorEnabled() { return memoryMonitorEnabled; }

    public boolean isLeakDetectorDisabled() { return leakDetectorDisabled; }

    public boolean isSnapshotEnabled() { return snapshotEnabled; }

    public boolean isSnapshotSupported() { return snapshotSupported; }

    public boolean isDebugging() { return debugging; }

    public boolean isDebugMode() { return debugMode; }

    public boolean isLoadMonitorForced() { return loadMonitorForced; }

    public com.kuaishou.krn.jsexecutor.JsExecutorType getForcedExecutorType() { return forcedExecutorType; }

    public boolean isDevtoolsEnabled() { return devtoolsEnabled; }

    public boolean isDevtoolsForced() { return devtoolsForced; }

    public String getDevtoolsBundleId() { return devtoolsBundleId; }

    public boolean isDebugToastEnabled() { return debugToastEnabled; }

    public boolean isJsCrashReportEnabled() { return jsCrashReportEnabled; }

    public boolean shouldApplyLayoutProps() { return applyLayoutProps; }

    public int getForceNsrLevel() { return forceNsrLevel; }

    public KrnForceNsrType getForceNsrType() { return forceNsrType; }

    public KrnNsrType getNsrType() { return nsrType; }

    public KrnNsrState getNsrState() { return nsrState; }
}
