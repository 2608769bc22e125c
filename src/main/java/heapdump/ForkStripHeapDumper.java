/*
 * Writes a trimmed heap snapshot. A StripHprofHeapDumper is set up and given the target file name.
 * A ForkJvmHeapDumper built from the held HeapDumpOptions then dumps to that same file, and its
 * result is returned.
 */
package heapdump;

import androidx.annotation.NonNull;

import com.kwai.performance.stability.hprof.dump.ForkJvmHeapDumper;
import com.kwai.performance.stability.hprof.dump.StripHprofHeapDumper;

/**
 * ForkStripHeapDumper 裁剪DUMP内存快照的实现类
 */
public class ForkStripHeapDumper extends HeapDumper {
    public static final String TAG = "ForkStripHeapDumper";

    @NonNull
    public final HeapDumpOptions options;

    public ForkStripHeapDumper() {
        // The default options keep strings, primitives and arrays.
        this(new HeapDumpOptions());
    }

    /**
     * @param keepStrings : 是否保留String
     */
    @Deprecated
    public ForkStripHeapDumper(boolean keepStrings) {
        // Only the string flag can be set here; primitives and arrays are always kept.
        this(new HeapDumpOptions(keepStrings, true, true));
    }

    public ForkStripHeapDumper(@NonNull HeapDumpOptions options) {
        super();
        this.options = options;
    }

    @Override
    public boolean dump(String fileName) {
        // Any exception from the strip setup or the dump is printed and reported as false.
        try {
            StripHprofHeapDumper stripDumper = new StripHprofHeapDumper();
            stripDumper.initStripDump();
            stripDumper.hprofName(fileName);
            ForkJvmHeapDumper forkJvmHeapDumper = new ForkJvmHeapDumper(options);
            return forkJvmHeapDumper.dump(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
