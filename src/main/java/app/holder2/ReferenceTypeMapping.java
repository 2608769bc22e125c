/*
 * Builds two identical lookup tables from LeakTraceReference.ReferenceType ordinals to case
 * numbers: ARRAY_ENTRY 1, STATIC_FIELD 2, INSTANCE_FIELD 3, LOCAL 4. Each table has one slot per
 * enum constant, so a constant not listed here reads as 0.
 */
package app.holder2;

import kshark.lite.LeakTraceReference;

public final class ReferenceTypeMapping {
    public static final int[] $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType = new int[LeakTraceReference.ReferenceType.values().length];
    public static final int[] $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$;

    static {
        LeakTraceReference.ReferenceType arrayEntry = LeakTraceReference.ReferenceType.ARRAY_ENTRY;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType[arrayEntry.ordinal()] = 1;
        LeakTraceReference.ReferenceType staticField = LeakTraceReference.ReferenceType.STATIC_FIELD;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType[staticField.ordinal()] = 2;
        LeakTraceReference.ReferenceType instanceField = LeakTraceReference.ReferenceType.INSTANCE_FIELD;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType[instanceField.ordinal()] = 3;
        LeakTraceReference.ReferenceType local = LeakTraceReference.ReferenceType.LOCAL;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType[local.ordinal()] = 4;
        // The second table is created in this block rather than at its declaration, and it reuses
        // the enum constants fetched above, so both tables use the same ordinals.
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$ = new int[LeakTraceReference.ReferenceType.values().length];
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$[arrayEntry.ordinal()] = 1;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$[staticField.ordinal()] = 2;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$[instanceField.ordinal()] = 3;
        $SwitchMap$kshark$lite$LeakTraceReference$ReferenceType$[local.ordinal()] = 4;
    }
}
