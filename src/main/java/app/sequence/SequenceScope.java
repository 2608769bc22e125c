/*
 * Scope in which a restricted-suspension generator runs. Subclasses implement yieldValue and
 * yieldAllIterator, and the two concrete helpers route whole sequences and iterables into
 * yieldAllIterator. Each helper passes the suspended marker back when the underlying call
 * suspended, so the caller suspends in turn. Otherwise it returns the unit value to report that
 * the step finished.
 */
package app.sequence;

import java.util.Collection;
import java.util.Iterator;

import kotlin.SinceKotlin;
import kotlin.coroutines.RestrictsSuspension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.UnitValue;
import app.coroutines.Resumable;
import app.intrinsics.SuspendMarkers;

@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class SequenceScope<T> {
    @Nullable
    public final Object yieldAllSequence(@NotNull Sequence<? extends T> sequence, @NotNull Resumable<? super UnitValue> continuation) {
        Object result = yieldAllIterator(sequence.iterator(), continuation);
        // Pass the suspension marker through; otherwise report completion.
        if (result == SuspendMarkers.getSuspendedMarker()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Nullable
    public final Object yieldAllIterable(@NotNull Iterable<? extends T> iterable, @NotNull Resumable<? super UnitValue> continuation) {
        // An empty collection is answered at once, with no iterator created and no call to
        // yieldAllIterator. Empty iterables that are not collections still go through the iterator
        // path.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return UnitValue.INSTANCE;
        }
        Object result = yieldAllIterator(iterable.iterator(), continuation);
        if (result == SuspendMarkers.getSuspendedMarker()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The helpers treat the suspended marker as the signal that the generator paused; any other
     * return value means the call finished without suspending.
     */
    @Nullable
    public abstract Object yieldValue(T value, @NotNull Resumable<? super UnitValue> continuation);

    @Nullable
    public abstract Object yieldAllIterator(@NotNull Iterator<? extends T> iterator, @NotNull Resumable<? super UnitValue> continuation);
}
