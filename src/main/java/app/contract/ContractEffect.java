package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

/**
 * Any effect of the contract. Built-in effect types are presented by the subinterfaces of [ContractEffect].
 */
@ExperimentalContracts
@SinceKotlin(version = "1.3")
@ContractsDsl
public interface ContractEffect {
}
