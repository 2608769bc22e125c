/*
 * Two weak maps are keyed by provider, and each holds a HashMap created on the first put for that
 * provider. Lookups check the stored entries first, then fall back to the provider. getProperty
 * wraps the tag get and put in a holder that goes back to the store on every call. The holder
 * itself takes no lock, but the methods it calls lock the store.
 */
package store;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.bind.ObjectStore;
import app.bind.TaggedObjectProvider;
import app.bind.ValueHolder;

/**
 * Keeps the objects each provider offers, by type and by tag. Providers are held weakly, so a
 * provider that is gone drops its objects too. A lookup that finds nothing stored asks a
 * {@link TaggedObjectProvider} provider itself; by type, the provider also answers for its own
 * type.
 */
public class ObjectStoreImpl extends ObjectStore {

    /**
     * WeakHashMap matches keys with equals and hashCode, so providers that are equal share one
     * entry. Keys are held weakly and values strongly.
     */
    private final Map<Object, Map<Class, Object>> byType = new WeakHashMap<>();
    private final Map<Object, Map<String, Object>> byTag = new WeakHashMap<>();

    @Override
    public synchronized <T> void putObject(Object provider, Class type, T value) {
        Map<Class, Object> map = byType.get(provider);
        if (map == null) {
            map = new HashMap<>();
            byType.put(provider, map);
        }
        // A later put for the same type replaces the earlier value.
        map.put(type, value);
    }

    @Override
    public synchronized Set<Object> getObjects(Object object) {
        // A LinkedHashSet lists values by type before values by tag. An object stored under both a
        // type and a tag appears once.
        Set<Object> result = new LinkedHashSet<>();
        Map<Class, Object> types = byType.get(object);
        if (types != null) {
            result.addAll(types.values());
        }
        Map<String, Object> tags = byTag.get(object);
        if (tags != null) {
            result.addAll(tags.values());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T getObject(Object objectProvider, Class<T> type) {
        Map<Class, Object> map = byType.get(objectProvider);
        // containsKey rather than a null check, so a null stored on purpose is returned as null
        // and does not fall back.
        if (map != null && map.containsKey(type)) {
            return (T) map.get(type);
        }
        // Fallback: with nothing stored, getObject(activity, Activity.class) returns the activity
        // itself. A null type skips the fallback.
        if (type != null && type.isInstance(objectProvider)) {
            return (T) objectProvider;
        }
        return null;
    }

    @Override
    public synchronized <T> void putObjectByTag(Object objectProvider, String tag, T object) {
        Map<String, Object> map = byTag.get(objectProvider);
        if (map == null) {
            map = new HashMap<>();
            byTag.put(objectProvider, map);
        }
        map.put(tag, object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T getObjectByTag(Object object, String tag) {
        Map<String, Object> map = byTag.get(object);
        if (map != null && map.containsKey(tag)) {
            return (T) map.get(tag);
        }
        // Only a TaggedObjectProvider is asked; any other provider gives null.
        if (object instanceof TaggedObjectProvider) {
            return (T) ((TaggedObjectProvider) object).getObjectByTag(tag);
        }
        return null;
    }

    /** A holder that reads and writes the object stored under the tag. */
    @SuppressWarnings("unchecked")
    @Override
    public <R extends ValueHolder> R getProperty(final Object object, final String tag, Class type) {
        // The holder caches nothing: each get reads the store anew, so it sees puts made after it
        // was created.
        ValueHolder<Object> holder = new ValueHolder<Object>() {
            @Override
            public Object get() {
                return getObjectByTag(object, tag);
            }

            @Override
            public void set(Object value) {
                putObjectByTag(object, tag, value);
            }
        };
        // The cast is unchecked; if R is not a type the anonymous holder fits, the
        // ClassCastException comes at the caller's assignment.
        return (R) holder;
    }

    @Override
    public synchronized Set<String> getTags(Object provider) {
        Map<String, Object> map = byTag.get(provider);
        // Returns a copy, so later puts don't change a set the caller holds; a provider with no
        // tags gets an immutable empty set.
        return map == null ? Collections.<String>emptySet() : new LinkedHashSet<>(map.keySet());
    }

    @Override
    public synchronized Set<Class> getTypes(Object provider) {
        Map<Class, Object> map = byType.get(provider);
        return map == null ? Collections.<Class>emptySet() : new LinkedHashSet<>(map.keySet());
    }
}
