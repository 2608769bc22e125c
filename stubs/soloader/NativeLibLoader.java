// Outside code (native library loader): loads a bundled native library by name.
package soloader;

public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    /** Loads lib&lt;name&gt;.so; throws UnsatisfiedLinkError when it is not shipped. */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
