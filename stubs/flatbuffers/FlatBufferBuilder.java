// FlatBuffers runtime: the buffer builder, handed on to the served flatbuffers-java library.
package flatbuffers;

import java.nio.ByteBuffer;

/** Builds a FlatBuffer back to front; every write method comes from the library's builder. */
public class FlatBufferBuilder extends com.google.flatbuffers.FlatBufferBuilder {
    public FlatBufferBuilder() {
        super();
    }

    public FlatBufferBuilder(int initialSize) {
        super(initialSize);
    }

    public FlatBufferBuilder(ByteBuffer existingBuffer) {
        super(existingBuffer);
    }
}
