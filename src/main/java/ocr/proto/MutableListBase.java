package ocr.proto;

/**
 * The same base as AbstractProtoList, under the name that DoubleArrayList and IntArrayList use,
 * which call its mutability check ensureIsMutable.
 */
public abstract class MutableListBase extends AbstractProtoList {

    public MutableListBase() {
        super();
    }

    public MutableListBase(boolean isMutable) {
        super(isMutable);
    }

    public void ensureIsMutable() {
        ensureMutable();
    }
}
