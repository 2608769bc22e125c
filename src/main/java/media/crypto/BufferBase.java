package media.crypto;

/**
 * Base of the media buffers: a set of flag bits (end of stream, key frame, ...) that
 * {@link #clear()} resets for reuse.
 */
public abstract class BufferBase {

    public static final int FLAG_KEY_FRAME = 1;
    public static final int FLAG_END_OF_STREAM = 1 << 2;
    public static final int FLAG_DECODE_ONLY = 1 << 31;

    private int bufferFlags;

    /** Clears the flags so the buffer can be used again. */
    public void clear() {
        bufferFlags = 0;
    }

    public final boolean isKeyFrame() {
        return getFlag(FLAG_KEY_FRAME);
    }

    public final void setFlags(int flags) {
        bufferFlags = flags;
    }

    public final boolean getFlag(int flag) {
        return (bufferFlags & flag) == flag;
    }
}
