/*
 * Writes an hprof heap snapshot to the given path through the platform debug API. An I/O error
 * returns false instead of being thrown.
 */
package heapdump;

import android.os.Debug;

import java.io.IOException;

public class DebugHeapDumper extends HeapDumper {

    public DebugHeapDumper() {}

    @Override
    public boolean dump(String fileName) {
        try {
            Debug.dumpHprofData(fileName);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
