// Native-library loader of the image library (outside code): hands the delegate on to Fresco's NativeLoader.
package y9;

import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

import java.io.IOException;

/** Holds the delegate through which the image library loads its native code. */
public final class a_2 {
    private a_2() {}

    /** Whether a delegate has been installed. */
    public static boolean b() {
        return NativeLoader.isInitialized();
    }

    /** Installs the delegate; a second call is ignored. */
    public static synchronized void a(final b_2 delegate) {
        if (NativeLoader.isInitialized()) {
            return;
        }
        NativeLoader.init(new NativeLoaderDelegate() {
            @Override
            public boolean loadLibrary(String shortName, int flags) {
                return delegate.a(shortName, flags);
            }

            @Override
            public String getLibraryPath(String libName) throws IOException {
                return delegate.c(libName);
            }

            @Override
            public int getSoSourcesVersion() {
                return delegate.b();
            }
        });
    }

    /** Loads a library through the installed delegate. */
    public static boolean c(String shortName) {
        return NativeLoader.loadLibrary(shortName);
    }
}
