package app.property;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

import zn1.KProperty;

/**
 * Resolves a value of type D for the given property of thisRef.
 */
@SinceKotlin(version = "1.4")
public interface PropertyResolver<T, D> {
	D resolve(T thisRef, @NotNull KProperty<?> property);
}
