/*
 * Maps LeakingStatus ordinals to case numbers, UNKNOWN to 1 and NOT_LEAKING to 2; LEAKING and any
 * other constant keep the array default 0.
 */
package app.holder2;

import kshark.lite.LeakTraceObject;

public final class UnknownNotLeakingMapping {
    public static final int[] $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus = new int[LeakTraceObject.LeakingStatus.values().length];

    static {
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus[LeakTraceObject.LeakingStatus.UNKNOWN.ordinal()] = 1;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus[LeakTraceObject.LeakingStatus.NOT_LEAKING.ordinal()] = 2;
    }
}
