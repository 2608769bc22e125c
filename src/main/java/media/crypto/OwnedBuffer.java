/*
 * Buffer tied to an Owner. releaseToOwner reports it through owner.onReleased, and clear also
 * resets the ByteBuffer's position and limit without erasing its bytes.
 */
package media.crypto;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class OwnedBuffer extends ReleasableBuffer {

    public final ReleasableBuffer.Owner<OwnedBuffer> owner;
    @Nullable
    public ByteBuffer buffer;

    public OwnedBuffer(ReleasableBuffer.Owner<OwnedBuffer> owner) {
        this.owner = owner;
    }

    @Override
    public void clear() {
        super.clear();
        if (buffer != null) {
            buffer.clear();
        }
    }

    @Override
    public void releaseToOwner() {
        owner.onReleased(this);
    }
}
