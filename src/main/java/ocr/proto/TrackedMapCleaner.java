/*
 * Before running TrackedMapBase.release, calls isPacked on the FieldDescriptor key of each entry
 * at indexes 0 to size() - 1 and of each entrySet entry.
 */
package ocr.proto;

import java.util.Map;

public final class TrackedMapCleaner extends TrackedMapBase {
    public TrackedMapCleaner() {
        super(null);
    }

    @Override
    public final void release() {
        if (!isEmpty()) {
            for (int i = 0; i < size(); i++) {
                ((FieldDescriptor) ((ComparableEntry) entryAt(i)).getComparableKey()).isPacked();
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) entrySet()) {
                ((FieldDescriptor) entry.getKey()).isPacked();
            }
        }
        // Runs after both loops and also when the map is empty; a key that is not a
        // FieldDescriptor throws ClassCastException first.
        super.release();
    }
}
