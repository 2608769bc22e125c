package app.location;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * A FlatBuffers builder over a buffer that the caller owns: strings are written as offsets, a
 * finished packet comes out as the bytes from the buffer's data start.
 */
public class BufferBuilder extends FlatBufferBuilder {

	public BufferBuilder(ByteBuffer buffer) {
		super(buffer);
	}

	/** Starts over on the buffer, dropping what was built. */
	public BufferBuilder init(ByteBuffer buffer) {
		super.init(buffer, FlatBufferBuilder.HeapByteBufferFactory.INSTANCE);
		return this;
	}

	/** Writes the text and returns its offset. */
	public int writeString(CharSequence s) {
		return createString(s);
	}

	/** The finished buffer's bytes. */
	public byte[] toByteArray() {
		return sizedByteArray();
	}
}
