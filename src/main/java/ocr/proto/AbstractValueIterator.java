/*
 * Makes next return nextByte's result and remove always throw, so subclasses implement neither.
 */
package ocr.proto;

public abstract class AbstractValueIterator implements ByteIterator {
    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
