// Repackaged Apache Commons IO (outside code): an in-memory output stream whose bytes can be read back.
package org.apache.internal.commons.io.output;

public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
    public ByteArrayOutputStream() {
        super(1024);
    }

    public ByteArrayOutputStream(int size) {
        super(size);
    }
}
