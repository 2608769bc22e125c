/*
 * Owns a fixed-size little-endian heap buffer and a SafeBuffer writer over it; reset points the
 * writer back at that same buffer so it can be reused.
 */
package app.location;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BufferWriter {
	public ByteBuffer buffer;
	public SafeBuffer writer;

	public BufferWriter(int size) {
		buffer = ByteBuffer.allocate(size);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		writer = new SafeBuffer(buffer);
	}

	public final BufferWriter reset() {
		writer.init(buffer);
		return this;
	}
}
