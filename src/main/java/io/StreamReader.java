/*
 * Reads an exact byte range from an InputStream: skipFully discards the leading bytes, then
 * readFully loops until the requested length is filled and returns it in a new ByteBuffer,
 * throwing an IOException if the stream ends early.
 */
package io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StreamReader {
    /**
     * Heap-buffer form with the same checks and failures as the four-argument readFully.
     */
    public static ByteBuffer readFully(InputStream is, int start, int length)
            throws IOException {
        return readFully(is, start, length, false);
    }

    public static ByteBuffer readFully(InputStream is, int start, int length, boolean direct)
            throws IndexOutOfBoundsException, IOException {
        // Bad arguments are rejected before any byte of the stream is consumed.
        if (is == null || start < 0 || length < 0) {
            throw new IndexOutOfBoundsException("invalid read params");
        }

        int sizeRead = 0;
        skipFully(is, start);
        ByteBuffer content;
        if (direct) {
            content = ByteBuffer.allocateDirect(length);
        } else {
            content = ByteBuffer.allocate(length);
        }

        // read may return fewer bytes than asked, so each pass fills from sizeRead onward; the
        // buffer's position stays 0, so the caller reads from the start.
        while (sizeRead < length) {
            final int readCount = is.read(content.array(), sizeRead, (length - sizeRead));
            if (readCount == -1) {
                break;
            }
            sizeRead += readCount;
        }
        // Example: length 10 with only 6 bytes left after the skip gives sizeRead 6, and those 6
        // bytes are already consumed when this throws.
        if (sizeRead != length) {
            throw new IOException("Unexpected size of read content");
        }
        return content;
    }

    public static void skipFully(InputStream is, long start) throws IOException {
        if (is == null || start < 0) {
            throw new IndexOutOfBoundsException("invalid read params");
        }

        // skip may skip fewer bytes than asked, so this loops until start bytes are skipped. When
        // skip makes no progress, a single read tells a stalled skip from the end of the stream.
        long remaining = start;
        while (remaining > 0) {
            final long skipOffset = is.skip(remaining);
            if (skipOffset > 0) {
                remaining -= skipOffset;
            } else if (is.read() == -1) {
                throw new IOException("skip failed");
            } else {
                remaining--;
            }
        }
    }
}
