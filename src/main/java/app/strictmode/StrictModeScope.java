/*
 * Holds StrictMode policies and puts them back when closed, so it can be used with
 * try-with-resources. permitDiskWrites relaxes the current thread's policy to allow disk writes
 * and returns a scope that restores the earlier thread policy on close. Either policy may be null,
 * and close skips that side.
 */
package app.strictmode;

import android.os.StrictMode;

import java.io.Closeable;

public final class StrictModeScope implements Closeable {

    public final StrictMode.ThreadPolicy threadPolicy;
    public final StrictMode.VmPolicy vmPolicy;

    public static StrictModeScope permitDiskWrites() {
        // allowThreadDiskWrites returns the policy that was in force before relaxing, and this is
        // what close restores.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        return new StrictModeScope(oldPolicy);
    }

    public StrictModeScope(StrictMode.ThreadPolicy threadPolicy,
                           StrictMode.VmPolicy vmPolicy) {
        this.threadPolicy = threadPolicy;
        this.vmPolicy = vmPolicy;
    }

    public StrictModeScope(StrictMode.ThreadPolicy oldPolicy) {
        this(oldPolicy, null);
    }

    public StrictModeScope(StrictMode.VmPolicy oldPolicy) {
        this(null, oldPolicy);
    }

    @Override
    public void close() {
        // A null policy means that side was never captured, so close leaves it unchanged.
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        if (vmPolicy != null) {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }
}
