/*
 * Abstracts a readable data source that offers a stream, its full bytes and its size.
 */
package datasource;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.InputStream;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface InputSource {
    InputStream openStream() throws IOException;

    byte[] read() throws IOException;

    long size();
}
