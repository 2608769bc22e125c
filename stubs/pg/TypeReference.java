// Stand-in for a generic type-capture helper: subclass it with a type argument to read the full Type.
package pg;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReference<T> {

    private final Type type;

    protected TypeReference() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    private TypeReference(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public static TypeReference<?> getParameterized(Type rawType, Type... typeArguments) {
        return new TypeReference<Object>(TypeToken.getParameterized(rawType, typeArguments).getType());
    }

    public static TypeReference<?> get(Type type) {
        return new TypeReference<Object>(type);
    }
}
