// Stand-in for a generic type-capture helper: subclass it with a type argument to read the full Type.
package pg;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {

    private final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    private a_2(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public static a_2<?> getParameterized(Type rawType, Type... typeArguments) {
        return new a_2<Object>(TypeToken.getParameterized(rawType, typeArguments).getType());
    }

    public static a_2<?> get(Type type) {
        return new a_2<Object>(type);
    }
}
