/*
 * Callback interface that receives an AnrExtraDump through its single method.
 */
package monitor;

import com.kwai.performance.stability.crash.monitor.message.AnrExtraDump;

public interface AnrListener {
    void onAnrExtraDump(AnrExtraDump anrExtraDump);
}
