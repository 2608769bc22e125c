/*
 * Marker interface for contract scopes that can state a conditional not-null effect.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;

/**
 * Common parent of {@link ReturnsScope} and {@link ReturnsNotNullScope}.
 */
@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ConditionalScope extends ContractEffect {

    /**
     * Returns an effect that ties a not-null return to the given condition.
     */
    @ExperimentalContracts
    @ContractsDsl
    @NotNull
    ReturnsNotNullEffect returnsNotNull(boolean condition);
}
