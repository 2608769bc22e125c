/*
 * Holds an HTTP status code and a body stream, and reads the whole stream into a String when
 * asked.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamResponse implements Response2 {
    public int statusCode;
    public InputStream stream;

    public final String readString() {
        String result;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];

            int len;
            // Copies in 1024-byte chunks until read returns -1; a 3000-byte body takes reads of
            // 1024, 1024 and 952 bytes.
            while ((len = this.stream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }

            // toString decodes the collected bytes with the platform default charset.
            result = out.toString();
            out.close();
        } catch (IOException e) {
            // An IOException escapes unchecked, because readString in Response2 declares no
            // checked exceptions.
            throw sneakyThrow(e);
        }

        return result;
    }

    public StreamResponse(int statusCode, InputStream stream) {
        this.statusCode = statusCode;
        this.stream = stream;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
