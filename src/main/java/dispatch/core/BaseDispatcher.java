/*
 * Abstract base that extends f2_2 and implements u0_2. It forwards N and Z to the helpers on
 * u0_2.a_2, passing itself as the first argument, and leaves limitedView to subclasses.
 */
package dispatch.core;

import kotlin.coroutines.c_2;

import jo1.c1_2;
import jo1.f2_2;
import jo1.u0_2;

import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

public abstract class BaseDispatcher extends f2_2 implements u0_2 {

    public BaseDispatcher() {
    }

    @NotNull
    @Override
    public c1_2 N(final long time, @NotNull final Runnable runnable, @NotNull final CoroutineContext coroutineContext) {
        return u0_2.a_2.b(this, time, runnable, coroutineContext);
    }

    @Nullable
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @Override
    public Object Z(final long time, @NotNull final c_2<? super Unit> continuation) {
        return u0_2.a_2.a(this, time, continuation);
    }

    /**
     * The marker argument is ignored; this constructor only runs the no-argument one.
     */
    public BaseDispatcher(DefaultConstructorMarker marker) {
        this();
    }

    @NotNull
    public abstract BaseDispatcher limitedView();
}
