// Stand-in for the memory monitor's forked heap dumper: without its native fork support it dumps the heap in-process with the platform call.
package com.kwai.performance.stability.hprof.dump;

import android.os.Debug;
import android.util.Log;

import java.io.IOException;

import heapdump.HeapDumpOptions;

public class ForkJvmHeapDumper {

    private static final String TAG = "ForkJvmHeapDumper";

    private final HeapDumpOptions options;

    public ForkJvmHeapDumper(HeapDumpOptions options) {
        this.options = options;
    }

    public HeapDumpOptions getOptions() {
        return options;
    }

    /** Writes an hprof heap dump to the file; false when it could not be written. */
    public boolean dump(String fileName) {
        try {
            Debug.dumpHprofData(fileName);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "heap dump failed: " + e.getMessage());
            return false;
        }
    }
}
