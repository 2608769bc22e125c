package json.bind;

import java.lang.reflect.Type;

/**
 * Turns a parsed JSON value into an object of a type. {@link JsonReader2} asks each converter in
 * turn; one that returns null lets the next one try.
 */
public interface Deserializer2 {

    /** Whether this converter handles the raw class. */
    boolean supports(Class<?> clazz);

    /** The value as the type, or null when this converter cannot produce it. */
    Object deserialize(Object data, Type type);
}
