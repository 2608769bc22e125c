// Native-library loader delegate of the image library (outside code): loads .so files for the decoders.
package y9;

import java.io.IOException;

/** Loads native libraries on behalf of the image library's decoders. */
public interface b_2 {
    /** Loads libPath with the given flags; false when it could not be loaded. */
    boolean a(String libPath, int loadFlags);

    /** The full path of libName, or null when it is unknown. */
    String c(String libName) throws IOException;

    /** Version of the library sources, bumped when they change. */
    int b();
}
