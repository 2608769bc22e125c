/*
 * Static byte array helpers: unboxing a List<Byte>, draining an InputStream, and joining chunks
 * end to end.
 */
package printutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ByteArrays {

    /**
     * A null element throws NullPointerException when it is unboxed.
     */
    public static byte[] toByteArray(List<Byte> list) {
        int bufLength = list.size();
        byte[] tmp = new byte[bufLength];
        for (int i = 0; i < bufLength; i++) {
            tmp[i] = list.get(i);
        }
        return tmp;
    }

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        int total;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte per call until end of stream. The stream is left open for the caller to
        // close.
        while ((total = stream.read()) != -1) {
            out.write(total);
        }
        byte[] buf = out.toByteArray();
        out.close();
        return buf;
    }

    public static byte[] concatBytes(List<byte[]> chunks) {
        // Null or empty input gives null, not an empty array. For example, [{1,2},{3}] gives
        // {1,2,3}. A null chunk inside the list throws NullPointerException.
        if (chunks == null || chunks.size() == 0) {
            return null;
        }
        List<Byte> byteList = new ArrayList<>();
        for (int i = 0, bufSize = chunks.size(); i < bufSize; i++) {
            byte[] chunk = chunks.get(i);
            for (int j = 0; j < chunk.length; j++) {
                byteList.add(chunk[j]);
            }
        }
        return toByteArray(byteList);
    }
}
