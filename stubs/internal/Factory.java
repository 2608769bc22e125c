// Stand-in for the dependency-injection runtime's factory: a provider generated for one type.
package internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
