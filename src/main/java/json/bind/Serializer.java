package json.bind;

/**
 * Turns an object into a value {@link JsonWriter2} can write: a simple value, a list or a map.
 */
public interface Serializer {

    /** Whether this converter handles the class. */
    boolean supports(Class<?> clazz);

    /** The writable form of the object, or null when this converter cannot produce it. */
    Object serialize(Object data);
}
