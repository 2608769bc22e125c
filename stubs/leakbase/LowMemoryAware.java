// Stand-in for the leak-fix library's low-memory hook: told when the system runs low on memory.
package leakbase;

import android.app.Application;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;

public interface LowMemoryAware {
    void onLowMemory(Application application, LowMemoryLevel level);
}
