/*
 * A sequence extended with drop and take, each taking a count and returning a sequence.
 */
package app.sequence;

import org.jetbrains.annotations.NotNull;

public interface LimitedSequence<T> extends Sequence<T> {
    @NotNull
    Sequence<T> drop(int n);

    @NotNull
    Sequence<T> take(int n);
}
