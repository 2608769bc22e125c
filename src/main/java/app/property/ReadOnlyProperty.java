/*
 * Declares a getter taking the owner object and the non-null Kotlin property metadata.
 */
package app.property;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public interface ReadOnlyProperty<T, V> {

	V getValue(T thisRef, @NotNull KProperty<?> property);
}
