/*
 * Provides static factories for java.util.concurrent.CancellationException, which has no
 * constructor that takes a cause. Each factory therefore creates the exception and then attaches
 * the cause with initCause. markApiVersion is empty.
 */
package cancellation;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class CancellationExceptionsKt {
    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException CancellationException(String message, Throwable cause) {
        CancellationException cancellationException = new CancellationException(message);
        cancellationException.initCause(cause);
        return cancellationException;
    }

    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException cancellationExceptionOf(Throwable th2) {
        // The message is the cause's toString, or null when the cause is null; initCause(null)
        // then records null as the cause.
        CancellationException cancellationException = new CancellationException(th2 != null ? th2.toString() : null);
        cancellationException.initCause(th2);
        return cancellationException;
    }

    @SinceKotlin(version = "1.4")
    public static void markApiVersion() {
    }
}
