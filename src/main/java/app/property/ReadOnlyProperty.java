package app.property;

import org.jetbrains.annotations.NotNull;

import zn1.KProperty;

/**
 * Read-only delegate: yields the property's value for the owner thisRef.
 */
public interface ReadOnlyProperty<T, V> {

	V getValue(T thisRef, @NotNull KProperty<?> property);
}
