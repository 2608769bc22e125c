package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type through an anonymous subclass, e.g. {@code new TypeReference<Map<String, Object>>(){}.getType()}. */
public abstract class TypeReference<T> {

    private final Type mType;

    protected TypeReference() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeReference needs a type argument");
        }
        mType = ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    public Type getType() {
        return mType;
    }
}
