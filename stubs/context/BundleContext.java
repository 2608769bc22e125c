// Stand-in for the RN engine's bundle context: a React context that knows the bundle running in it.
package context;

import androidx.annotation.Nullable;

import bundle.BundleInfo;

public interface BundleContext {

    /** The bundle running in this context; null before one is loaded. */
    @Nullable
    BundleInfo getBundleInfo();
}
