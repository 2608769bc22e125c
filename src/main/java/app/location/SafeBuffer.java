/*
 * A BufferBuilder whose writeString logs any failure and writes an empty string instead, so
 * callers still receive an offset.
 */
package app.location;

import java.nio.ByteBuffer;

public final class SafeBuffer extends BufferBuilder {

	public SafeBuffer(ByteBuffer buffer) {
		super(buffer);
	}

	@Override
	public final int writeString(CharSequence s) {
		try {
			return super.writeString(s);
		} catch (Throwable throwable) {
			LogUtil.logError(throwable);
			return super.writeString("");
		}
	}
}
