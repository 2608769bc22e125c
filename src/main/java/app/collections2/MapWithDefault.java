/*
 * Map that exposes the map it wraps and a lookup that can yield an implicit default for a key.
 */
package app.collections2;

import app.markers.ReadOnlyCollection;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MapWithDefault<K, V> extends Map<K, V>, ReadOnlyCollection {
    @NotNull
    Map<K, V> getMap();

    V getOrImplicitDefault(K key);
}
