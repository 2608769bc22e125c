// Stands in for the leak-fix library's start-up fixer interface: a workaround set up once when the
// application starts, if enabled.
package beldato;

import android.app.Application;

public interface InitLeakFixer {
    /** Whether init is to run. */
    boolean isInitEnabled();

    void init(Application application);
}
