/*
 * Buffer with timeUs and flags, whose subclasses define how releaseToOwner returns it to an Owner.
 */
package media.crypto;

public abstract class ReleasableBuffer extends BufferBase {

    public interface Owner<S extends ReleasableBuffer> {
  
        void onReleased(S buffer);
    }

    public long timeUs;

    public int flags;


    public abstract void releaseToOwner();
}
