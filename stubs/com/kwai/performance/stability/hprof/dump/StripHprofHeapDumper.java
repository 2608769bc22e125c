// Stand-in for the memory monitor's hprof stripper: without its native write hook the dump is written whole, so it only records the target file.
package com.kwai.performance.stability.hprof.dump;

public class StripHprofHeapDumper {

    private volatile String hprofName;

    /** Prepares stripping of the next dump; the native hook is not available here. */
    public void initStripDump() {
    }

    /** The file the next dump is written to. */
    public void hprofName(String fileName) {
        this.hprofName = fileName;
    }
}
