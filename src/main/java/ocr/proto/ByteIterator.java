/*
 * Iterator that also offers nextByte, which returns the next element as a primitive byte.
 */
package ocr.proto;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    byte nextByte();
}
