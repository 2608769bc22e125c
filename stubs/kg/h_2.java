// Gson (outside code): the serialization context handed to a custom serializer, under its compiled short name.
package kg;

import com.google.gson.JsonElement;

public interface h_2 {
    /** Serializes {@code src} with the Gson instance in use (the library's serialize(Object)). */
    JsonElement a(Object src);
}
