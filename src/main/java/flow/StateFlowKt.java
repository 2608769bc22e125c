/*
 * Provides helpers for state flows. One factory stores a null value as a NullSurrogate, and two
 * shared Symbol markers are exposed through getters. buffer decides whether a flow needs a fused
 * buffered wrapper, and three compare-and-set retry loops apply a function to a MutableStateFlow
 * atomically. The loops differ only in what they return.
 */
package flow;

import jo1.DebugKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowImpl;

import kotlin.jvm.functions.Function1;

import oo1.NullSurrogate;

import org.jetbrains.annotations.NotNull;

import po1.Symbol;

public final class StateFlowKt {

    @NotNull
    public static final Symbol NONE = new Symbol("NONE");

    @NotNull
    public static final Symbol PENDING = new Symbol("PENDING");

    @NotNull
    public static final <T> MutableStateFlow<T> createStateFlow(T value) {
        // The flow never stores a raw null; a null argument is replaced by NullSurrogate.NULL.
        if (value == null) {
            value = (T) NullSurrogate.NULL;
        }
        return new StateFlowImpl(value);
    }

    @NotNull
    public static final Symbol getNone() {
        return NONE;
    }

    @NotNull
    public static final Symbol getPending() {
        return PENDING;
    }

    public static void noOp() {
    }

    public static void noOpTwo() {
    }

    @NotNull
    public static final <T> ChannelFlow<T> buffer(@NotNull Flow<? extends T> flow, @NotNull CoroutineContext coroutineContext, int capacity, @NotNull BufferOverflow bufferOverflow) {
        // When assertions are enabled, a capacity of -1 is rejected outright.
        if (DebugKt.isAssertionsEnabled() && !(capacity != -1)) {
            throw new AssertionError();
        }
        // The flow is returned unchanged, cast, only when the capacity is 0, 1 or -2 and the
        // overflow policy is DROP_OLDEST. Any other combination, such as capacity 64 or a SUSPEND
        // policy, goes through ChannelFlowKt.fuse.
        if (((capacity < 0 || capacity >= 2) && capacity != -2) || bufferOverflow != BufferOverflow.DROP_OLDEST) {
            return ChannelFlowKt.fuse(flow, coroutineContext, capacity, bufferOverflow);
        }
        return (ChannelFlow<T>) flow;
    }

    /**
     * The loop retries until compareAndSet succeeds against the value it just read. Under
     * contention function1 can therefore run more than once, so it must tolerate repeated calls.
     */
    public static final <T> void update(@NotNull final MutableStateFlow<T> mutableStateFlow, @NotNull final Function1<? super T, ? extends T> function1) {
        T value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, function1.invoke(value)));
    }

    /**
     * This returns the value that was actually stored by the successful compareAndSet, that is,
     * the function's output on the final attempt.
     */
    public static final <T> T updateAndGet(@NotNull final MutableStateFlow<T> mutableStateFlow, @NotNull final Function1<? super T, ? extends T> function1) {
        T value;
        T newValue;
        do {
            value = mutableStateFlow.getValue();
            newValue = function1.invoke(value);
        } while (!mutableStateFlow.compareAndSet(value, newValue));
        return newValue;
    }

    /**
     * This returns the value read on the successful attempt, the one that was replaced, rather
     * than the new value.
     */
    public static final <T> T getAndUpdate(@NotNull final MutableStateFlow<T> mutableStateFlow, @NotNull final Function1<? super T, ? extends T> function1) {
        T value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, function1.invoke(value)));
        return value;
    }
}
