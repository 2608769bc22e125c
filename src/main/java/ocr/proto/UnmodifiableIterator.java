package ocr.proto;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override // java.util.Iterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
