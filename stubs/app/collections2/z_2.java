// Outside code (collections runtime, shrunk name): adding an array's elements to a collection.
package app.collections2;

import java.util.Collection;

public final class z_2 {
    private z_2() {
    }

    /** Adds every element of the array to the collection; true if the collection changed. */
    public static <T> boolean q0(Collection<? super T> collection, T[] elements) {
        boolean changed = false;
        for (T element : elements) {
            changed |= collection.add(element);
        }
        return changed;
    }
}
