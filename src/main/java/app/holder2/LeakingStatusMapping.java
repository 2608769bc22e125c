/*
 * Builds four lookup tables from LeakTraceObject.LeakingStatus ordinals to case numbers 1 to 3.
 * Each table has one slot per enum constant, so a constant that is not assigned reads as 0. The
 * tables differ only in order: the first two give LEAKING 1, UNKNOWN 2, NOT_LEAKING 3; the third
 * gives UNKNOWN 1, NOT_LEAKING 2, LEAKING 3; the fourth gives UNKNOWN 1, LEAKING 2, NOT_LEAKING 3.
 */
package app.holder2;

import kshark.lite.LeakTraceObject;

public final class LeakingStatusMapping {
    public static final int[] $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus = new int[LeakTraceObject.LeakingStatus.values().length];
    public static final int[] $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$;
    public static final int[] $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$;
    public static final int[] $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$$;

    static {
        // The first table is allocated in its declaration, which runs before this block. The other
        // three are allocated here just before they are filled, so no write hits a null array.
        LeakTraceObject.LeakingStatus leaking = LeakTraceObject.LeakingStatus.LEAKING;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus[leaking.ordinal()] = 1;
        LeakTraceObject.LeakingStatus unknown = LeakTraceObject.LeakingStatus.UNKNOWN;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus[unknown.ordinal()] = 2;
        LeakTraceObject.LeakingStatus notLeaking = LeakTraceObject.LeakingStatus.NOT_LEAKING;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus[notLeaking.ordinal()] = 3;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$ = new int[LeakTraceObject.LeakingStatus.values().length];
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$[leaking.ordinal()] = 1;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$[unknown.ordinal()] = 2;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$[notLeaking.ordinal()] = 3;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$ = new int[LeakTraceObject.LeakingStatus.values().length];
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$[unknown.ordinal()] = 1;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$[notLeaking.ordinal()] = 2;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$[leaking.ordinal()] = 3;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$$ = new int[LeakTraceObject.LeakingStatus.values().length];
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$$[unknown.ordinal()] = 1;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$$[leaking.ordinal()] = 2;
        $SwitchMap$kshark$lite$LeakTraceObject$LeakingStatus$$$[notLeaking.ordinal()] = 3;
    }
}
