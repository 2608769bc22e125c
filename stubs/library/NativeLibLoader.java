// Stand-in for the native-library loader library: loads a .so of a given version through ReLinker.
package library;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    /** Loads lib{name}.so for this version; ReLinker unpacks it from the APK when the system loader can't. */
    public static void load(String name, Context context, String version) {
        ReLinker.loadLibrary(context, name, version);
    }
}
