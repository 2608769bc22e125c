// Stand-in for the dependency-injection runtime's factory under its shrunk name: a provider generated for one type.
package om1;

import javax.inject.Provider;

public interface b_2<T> extends Provider<T> {
}
