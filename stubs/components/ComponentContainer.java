// Outside code (the ML Kit component runtime): where a component looks up the components it depends on.
package components;

import java.util.Set;

import inject.Provider;

public interface ComponentContainer {
    /** The component registered for this type. */
    <T> T get(Class<T> type);

    /** A provider that resolves the component for this type when first asked. */
    <T> Provider<T> getProvider(Class<T> type);

    /** Every component registered into the set for this type. */
    <T> Set<T> setOf(Class<T> type);
}
