package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

/**
 * Effect returned by {@link ContractScope#callsInPlace}.
 */
@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ReturnsEffect extends ContractEffect {
}
