/*
 * Callback that is handed a LogRecordQueue.PackedRecord through onRecordPacked.
 */
package monitor;

import com.kwai.performance.stability.crash.monitor.anr.LogRecordQueue;

public interface PackedRecordListener {
    void onRecordPacked(LogRecordQueue.PackedRecord packedRecord);
}
