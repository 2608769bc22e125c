/*
 * Adds a setter to the read-only contract, so one implementation handles both reads and writes of
 * a property.
 */
package app.property;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {

	@Override
	V getValue(T thisRef, @NotNull KProperty<?> property);

	void setValue(T thisRef, @NotNull KProperty<?> property, V value);
}
