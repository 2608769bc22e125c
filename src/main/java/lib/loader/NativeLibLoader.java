/*
 * Loads a native library by name through customLoader when one is set, and through ReLinker with
 * appContext otherwise.
 */
package lib.loader;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.robust.PatchProxy;

public class NativeLibLoader {

    public static volatile Context appContext;
    public static volatile LibraryLoader customLoader;

    public static void loadLibrary2(String name) {
        if (PatchProxy.applyVoidOneRefs(name, null, NativeLibLoader.class, "1")) {
            return;
        }
        if (customLoader != null) {
            customLoader.loadLibrary(name);
        } else {
            // This path needs appContext assigned beforehand; recursively also loads the library's
            // dependencies.
            ReLinker.recursively().loadLibrary(appContext,name);
        }
    }
}
