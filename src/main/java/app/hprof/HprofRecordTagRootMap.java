/*
 * Assigns case numbers 1 to 22 to the string, class-load, root and dump record tags, indexed by
 * tag ordinal, so code can switch on an int instead of the enum. The numbering differs from the
 * dump-only table: CLASS_DUMP is 19 here but 1 there. Each table must therefore be read only by
 * the switch written against its own numbers.
 */
package app.hprof;

import kshark.lite.HprofRecordTag;

public final class HprofRecordTagRootMap {
    /**
     * There is one slot per tag ordinal, and any tag absent from the list below reads as 0, a
     * value none of these assignments uses.
     */
    public static final int[] $SwitchMap$kshark$lite$HprofRecordTag = new int[HprofRecordTag.values().length];

    static {
        // The numbers are plain literals, so a switch reading this array must use the same values,
        // for example STRING_IN_UTF8 gives 1 and LOAD_CLASS gives 2.
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.STRING_IN_UTF8.ordinal()] = 1;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.LOAD_CLASS.ordinal()] = 2;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_UNKNOWN.ordinal()] = 3;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_JNI_GLOBAL.ordinal()] = 4;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_JNI_LOCAL.ordinal()] = 5;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_JAVA_FRAME.ordinal()] = 6;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_NATIVE_STACK.ordinal()] = 7;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_STICKY_CLASS.ordinal()] = 8;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_THREAD_BLOCK.ordinal()] = 9;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_MONITOR_USED.ordinal()] = 10;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_THREAD_OBJECT.ordinal()] = 11;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_INTERNED_STRING.ordinal()] = 12;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_FINALIZING.ordinal()] = 13;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_DEBUGGER.ordinal()] = 14;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_REFERENCE_CLEANUP.ordinal()] = 15;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_VM_INTERNAL.ordinal()] = 16;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_JNI_MONITOR.ordinal()] = 17;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.ROOT_UNREACHABLE.ordinal()] = 18;
        // Dump tags continue the sequence at 19 to 22 rather than reusing 1 to 4.
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.CLASS_DUMP.ordinal()] = 19;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.INSTANCE_DUMP.ordinal()] = 20;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.OBJECT_ARRAY_DUMP.ordinal()] = 21;
        $SwitchMap$kshark$lite$HprofRecordTag[HprofRecordTag.PRIMITIVE_ARRAY_DUMP.ordinal()] = 22;
    }
}
