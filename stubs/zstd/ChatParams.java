// Stand-in for the zstd native-library loader: reports whether the zstd codec can be used in this process.
package zstd;

import com.github.luben.zstd.util.Native;

public final class ChatParams {

    private ChatParams() {
    }

    /** Loads the codec on first use; false when its native part is not available here. */
    public static boolean isZstdLoaded() {
        try {
            Native.load();
            return Native.isLoaded();
        } catch (Throwable e) {
            return false;
        }
    }
}
