/*
 * Holds immutable flags that are passed to the fork dumper to choose which kinds of heap data a
 * dump keeps.
 */
package heapdump;

import kotlin.jvm.JvmField;

public final class HeapDumpOptions {
    @JvmField
    public final boolean keepStrings;

    @JvmField
    public final boolean keepPrimitives;

    @JvmField
    public final boolean keepArrays;

    public HeapDumpOptions(boolean keepStrings, boolean keepPrimitives, boolean keepArrays) {
        this.keepStrings = keepStrings;
        this.keepPrimitives = keepPrimitives;
        this.keepArrays = keepArrays;
    }

    public HeapDumpOptions() {
        // The no-argument form keeps all three kinds.
        this(true, true, true);
    }
}
