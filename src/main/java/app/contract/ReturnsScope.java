package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

/**
 * Scope returned by {@link ContractScope#returnsBuilder()} and {@link ContractScope#returnsValue(Object)}.
 */

@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ReturnsScope extends ConditionalScope {

}
