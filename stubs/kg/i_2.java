// Gson (outside code): a custom serializer for values of type T, under its compiled short name.
package kg;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface i_2<T> {
    JsonElement serialize(T src, Type typeOfSrc, h_2 context);
}
