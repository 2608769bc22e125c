/*
 * Gives each of the four heap-dump record tags a case number from 1 to 4, indexed by the tag's
 * ordinal.
 */
package app.hprof;

import kshark.lite.HprofRecordTag;

public final class HprofRecordTagDumpMap {
    /**
     * Sized to all tags, so any tag not set below keeps 0.
     */
    public static final int[] $SwitchMap$kshark$lite$HprofRecordTag = new int[HprofRecordTag.values().length];

    static {
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.CLASS_DUMP.ordinal()] = 1;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.INSTANCE_DUMP.ordinal()] = 2;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.OBJECT_ARRAY_DUMP.ordinal()] = 3;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.PRIMITIVE_ARRAY_DUMP.ordinal()] = 4;
    }
}
