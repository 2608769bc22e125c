/*
 * A List marked RandomAccess that adds makeImmutable, isMutable and mutableCopyWithCapacity.
 */
package ocr.proto;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess {
    void makeImmutable();

    ProtoList mutableCopyWithCapacity(int capacity);

    boolean isMutable();
}
