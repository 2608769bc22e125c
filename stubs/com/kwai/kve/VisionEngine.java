// Stand-in for the vision engine (KVE) entry point, whose models and native code are not rebuilt
// here: it hands out task builders whose tasks report the engine as missing.
package com.kwai.kve;

public final class VisionEngine {
    private VisionEngine() {
    }

    public static SmartCoverTaskBuilder createSmartCoverTaskBuilder() {
        return new SmartCoverTaskBuilder();
    }
}
