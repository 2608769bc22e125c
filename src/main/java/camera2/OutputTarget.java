package camera2;

import java.io.IOException;
import java.io.OutputStream;

/** Where a captured picture is written: a stream opened for each write. */
public interface OutputTarget {

    OutputStream openStream() throws IOException;
}
