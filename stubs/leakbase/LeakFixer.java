// Stand-in for the leak-fix library's fixer interface: one workaround for a platform memory leak.
package leakbase;

import android.app.Application;

public interface LeakFixer {
    /** Whether this Android version has the leak. */
    boolean isSupported();

    /** Whether the fix is switched on. */
    boolean isEnabled();

    void init(Application application);
}
