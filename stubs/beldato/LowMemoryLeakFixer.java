// Stands in for the leak-fix library's low-memory fixer interface: a workaround run when the
// system reports low memory, if enabled.
package beldato;

import android.app.Application;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;

public interface LowMemoryLeakFixer {
    /** Whether beldaToOnLowMemory is to run. */
    boolean isLowMemoryFixEnabled();

    void beldaToOnLowMemory(Application application, LowMemoryLevel lowMemoryLevel);
}
