/*
 * Map view with a default that also states that getMap returns a non-null map.
 */
package app.collections2;

import app.markers.ReadOnlyMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DefaultMapView<K, V> extends Map<K, V>, MapWithDefault<K, V>, ReadOnlyMap {
    @Override
    @NotNull
    Map<K, V> getMap();
}
