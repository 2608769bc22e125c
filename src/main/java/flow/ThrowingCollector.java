/*
 * Provides a FlowCollector that fails on its first emit by throwing the Throwable it was built
 * with. The error is thrown unwrapped, even when it is a checked exception.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingCollector implements FlowCollector<Object> {

    @JvmField
    @NotNull
    public final Throwable error;

    public ThrowingCollector(@NotNull Throwable error) {
        this.error = error;
    }

    @Override
    @Nullable
    public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        // The throw statement is never reached, because sneakyThrow throws itself. The
        // RuntimeException return type only lets this line compile as a throw.
        throw sneakyThrow(this.error);
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is, and
        // the compiler treats T as unchecked at the call site.
        throw (T) thrown;
    }
}
