// Stand-in for a generic type-capture helper: `new TypeReference<X>() {}` reports X as its type.
package reflection;

/** The same capture as reflect.TypeReference, under this package's name. */
public abstract class TypeReference<T> extends reflect.TypeReference<T> {

    protected TypeReference() {
        super();
    }
}
