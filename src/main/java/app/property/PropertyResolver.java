/*
 * Resolves a D value from an owner object and the Kotlin property being accessed.
 */
package app.property;

import kotlin.SinceKotlin;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.4")
public interface PropertyResolver<T, D> {
	D resolve(T thisRef, @NotNull KProperty<?> property);
}
