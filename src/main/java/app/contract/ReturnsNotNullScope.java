package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

/**
 * Scope returned by {@link ContractScope#returnsNotNull()}.
 */
@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ReturnsNotNullScope extends ConditionalScope {
}
