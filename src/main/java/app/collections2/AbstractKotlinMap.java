/*
 * Map base that routes the final keySet, size, values and entrySet through overridable hooks. The
 * keySetRaw, sizeRaw and valuesRaw hooks default to AbstractMap's own behaviour. Subclasses must
 * supply getEntries, which also backs AbstractMap's defaults, and put.
 */
package app.collections2;

import app.markers.ReadOnlyMap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.1")
public abstract class AbstractKotlinMap<K, V> extends AbstractMap<K, V> implements ReadOnlyMap {

    @NotNull
    public final Set<K> keySet() {
        return this.keySetRaw();
    }

    public final int size() {
        return this.sizeRaw();
    }

    @Nullable
    public abstract V put(K key, V value);

    @NotNull
    public final Collection<V> values() {
        return this.valuesRaw();
    }

    @NotNull
    public final Set<Map.Entry<K, V>> entrySet() {
        return this.getEntries();
    }

    /**
     * Backs entrySet, and through AbstractMap also the default keys, size and values; it must
     * never return null.
     */
    @NotNull
    public abstract Set getEntries();

    @NotNull
    public Set keySetRaw() {
        return super.keySet();
    }

    public int sizeRaw() {
        return super.size();
    }

    @NotNull
    public Collection valuesRaw() {
        return super.values();
    }
}
