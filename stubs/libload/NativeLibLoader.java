// Stand-in for the safe native-library loader (its native unpacking and retry engine is not rebuilt here): loads through the system loader.
package libload;

public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    public static void load(String libraryName) {
        System.loadLibrary(libraryName);
    }
}
