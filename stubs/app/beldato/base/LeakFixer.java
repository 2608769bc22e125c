// Leak-fix library's fixer contract (outside code): a workaround for a platform leak that applies on matching devices only.
package app.beldato.base;

import android.app.Application;

/** A fix applies where both the manufacturer and the SDK level match; fix installs it. */
public interface LeakFixer {
    boolean matchesManufacturer();

    boolean matchesSdkVersion();

    void fix(Application app);
}
