// Stand-in for the device-security component of the face-verify SDK (it collects device risk
// data at each step of a session): no collection runs here; it keeps the steps it was told about.
package com.alipay.zoloz.toyger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SgomInfoManager {
    private static final List<Integer> STEPS = Collections.synchronizedList(new ArrayList<Integer>());

    private SgomInfoManager() {
    }

    /** Marks the session step {@code step} (with optional extra data). */
    public static void updateSgomInfo(int step, Map<String, String> extra) {
        STEPS.add(step);
    }

    /** The steps marked so far, oldest first. */
    public static List<Integer> getSteps() {
        synchronized (STEPS) {
            return new ArrayList<>(STEPS);
        }
    }
}
