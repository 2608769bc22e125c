/*
 * Minimal sequence contract: one method that returns an iterator over the elements.
 */
package app.sequence;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public interface Sequence<T> {
    @NotNull
    Iterator<T> iterator();
}
