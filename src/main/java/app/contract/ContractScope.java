/*
 * Declares the contract-building calls: an in-place call of a holder block, plus builders for
 * return scopes with or without an expected value. DefaultsBridge fills in a missing invocation
 * kind for callsInPlace.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.contracts.InvocationKind;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import holder.ActivityHolder;

/**
 * A scope in which it is possible to describe the contract block and function effects.
 */
@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ContractScope {

    @ContractsDsl
    @NotNull
    <R> ReturnsEffect callsInPlace(@NotNull ActivityHolder<? extends R> block, @NotNull InvocationKind kind );

    @ContractsDsl
    @NotNull
    ReturnsScope returnsBuilder();

    @ContractsDsl
    @NotNull
    ReturnsNotNullScope returnsNotNull();

    @ContractsDsl
    @NotNull
    ReturnsScope returnsValue(@Nullable Object expectedReturnValue);


    static final class DefaultsBridge {
        /**
         * Bit value 2 of mask means the caller left out kind, so UNKNOWN replaces it. For example,
         * mask 2 gives UNKNOWN and mask 0 keeps the given kind. Any non-null superMarker throws
         * instead.
         */
        public static ReturnsEffect callsInPlaceDefault(ContractScope scope, ActivityHolder block, InvocationKind kind, int mask, Object superMarker) {

            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            } else {
                if ((mask & 2) != 0) {
                    kind = InvocationKind.UNKNOWN;
                }
                return scope.callsInPlace(block, kind);
            }
        }
    }
}
