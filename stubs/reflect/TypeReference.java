// Stand-in for the generic type capture helper: a subclass `new TypeReference<X>() {}` reports X as its type.
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> {

    private final Type type;

    protected TypeReference() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeReference needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

    /** A reference to an already-built type. */
    protected TypeReference(Type type) {
        this.type = type;
    }

    /** The type raw<typeArguments...>, e.g. Map<String, Object>. */
    public static TypeReference<Object> getParameterized(Type rawType, Type... typeArguments) {
        Type parameterized = com.google.gson.reflect.TypeToken.getParameterized(rawType, typeArguments).getType();
        return new TypeReference<Object>(parameterized) {
        };
    }
}
